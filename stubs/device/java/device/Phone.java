/*
 * Stand-in for the phone (see Device): the device's part under Robolectric. It starts the
 * launcher activity, keeps the back stack (starting what the app starts, results back to the
 * caller of startActivityForResult, finished ones dropped, the user allowing what a permission
 * dialog asks), runs a user's commands on the showing screen and tells what the screen shows.
 */
package device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import backend.Backend;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

public class Phone {
    /** One activity on the back stack, and who waits for its result. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final Backend backend;
    private final StringBuilder out = new StringBuilder();
    private int toastsSeen;
    /** Main-looper tasks seen to post themselves again as they ran (a cursor's blink, a countdown's tick). */
    private final java.util.Set<Object> repeating = new java.util.HashSet<>();

    /** The app's background work (its requests run on Rx's io threads) that has not ended yet. */
    private static final AtomicInteger BACKGROUND = new AtomicInteger();

    public Phone(Backend backend) {
        this.backend = backend;
        // timed operators (a click's throttle) read the phone's clock, which `wait` runs
        RxJavaHooks.setOnComputationScheduler(computation -> new Scheduler() {
            @Override
            public Worker createWorker() {
                return computation.createWorker();
            }

            @Override
            public long now() {
                return android.os.SystemClock.uptimeMillis();
            }
        });
        RxJavaHooks.setOnIOScheduler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        BACKGROUND.incrementAndGet();
                        java.util.concurrent.atomic.AtomicBoolean open = new java.util.concurrent.atomic.AtomicBoolean(true);
                        Action0 done = () -> {
                            if (open.getAndSet(false)) {
                                BACKGROUND.decrementAndGet();
                            }
                        };
                        Subscription scheduled = worker.schedule(() -> {
                            try {
                                action.call();
                            } finally {
                                done.call();
                            }
                        });
                        return rx.subscriptions.Subscriptions.create(() -> {
                            scheduled.unsubscribe();
                            done.call();
                        });
                    }

                    @Override
                    public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                        return worker.schedule(action, delay, unit);
                    }

                    @Override
                    public void unsubscribe() {
                        worker.unsubscribe();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        });
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, as the launcher does. */
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo main = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        start(launcher.setClassName(app, main.activityInfo.name), null, -1);
        settle();
    }

    /** One user command (see DeviceSession); then the app settles. */
    public void run(String line) {
        try {
            command(line.trim());
        } catch (RuntimeException e) {
            out.append("! ").append(e).append('\n');
        }
        settle();
    }

    /** What happened outside the screen since the last call: starts, permissions, errors. */
    public String events() {
        String text = out.toString();
        out.setLength(0);
        return text;
    }

    public boolean closed() {
        return stack.isEmpty();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    private void command(String line) {
        String[] words = line.split("\\s+", line.startsWith("type") ? 3 : 4);
        switch (words[0]) {
            case "show":
                break;
            case "type":
                TextView field = (TextView) find(words[1]);
                field.setText(words.length > 2 ? words[2] : "");
                break;
            case "click":
            case "longclick":
                View view = find(words[1]);
                boolean lng = words[0].equals("longclick");
                if (!view.isEnabled()) {
                    throw new IllegalArgumentException(words[1] + " is disabled");
                }
                if (words.length > 2 && (list(view) == null && !inList(view) || view instanceof android.support.v4.view.ViewPager)) {
                    // a group that is no list (a row of labels): its child; a pager: that page
                    row(view, Integer.parseInt(words[2]), lng);
                } else if (words.length > 2 && list(view) == null) {
                    // a view inside a list's rows: the one in that row, or that child of it
                    view = inRow(words[1], Integer.parseInt(words[2]));
                    if (words.length > 3) {
                        row(view, Integer.parseInt(words[3]), lng);
                    } else if (lng) {
                        view.performLongClick();
                    } else {
                        tap(view);
                    }
                } else if (words.length > 3 && view instanceof RecyclerView) {
                    // a list's row, then the view with that id in it
                    View found = inRow((RecyclerView) view, words[3], Integer.parseInt(words[2]));
                    if (found == null) {
                        throw new IllegalArgumentException("no " + words[3] + " in row " + words[2] + " of " + words[1]);
                    }
                    tap(found);
                } else if (words.length > 2) {
                    row(view, Integer.parseInt(words[2]), lng);
                } else if (lng) {
                    view.performLongClick();
                } else {
                    tap(view);
                }
                break;
            case "enter":
                View input = find(words[1]);
                input.requestFocus();
                shadowOf(top()).setCurrentFocus(input);
                input.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
                input.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
                break;
            case "pull":
                pull(find(words[1]));
                break;
            case "back":
                back();
                break;
            case "wait":
                long millis = (long) (Double.parseDouble(words[1]) * 1000);
                for (long done = 0; done < millis; done += 100) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - done)));
                    stackWork();
                }
                break;
            default:
                out.append("! commands: show, type <id> <text>, click <id> [<row> [<child>]], longclick <id> <row>, enter <id>, pull <id>, back, wait <seconds>\n");
        }
    }

    /** A user's pull on a refresh list or SwipeRefreshLayout: its spinner shows and its listener hears. */
    private static void pull(View view) {
        android.support.v4.widget.SwipeRefreshLayout swipe = swipe(view);
        if (swipe == null || !swipe.isEnabled()) {
            throw new IllegalArgumentException(words(view) + " can't be pulled");
        }
        try {
            Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            Object heard = listener.get(swipe);
            if (heard != null) {
                ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) heard).onRefresh();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static android.support.v4.widget.SwipeRefreshLayout swipe(View view) {
        if (view instanceof android.support.v4.widget.SwipeRefreshLayout) {
            return (android.support.v4.widget.SwipeRefreshLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.support.v4.widget.SwipeRefreshLayout found = swipe(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's tap: a view that takes no clicks leaves the tap to the group around it. */
    private static void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
    }

    private static boolean inList(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof RecyclerView) {
                return true;
            }
        }
        return false;
    }

    /** The view with that id in that row of the first list whose rows hold it. */
    private View inRow(String idName, int position) {
        List<View> matches = new ArrayList<>();
        for (View window : windows()) {
            all(window, idName, matches);
        }
        for (View view : matches) {
            View row = view;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            View found = row.getParent() instanceof RecyclerView ? inRow((RecyclerView) row.getParent(), idName, position) : null;
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no " + idName + " in a row " + position);
    }

    /** The view with that id in that row of that list, or null. */
    private View inRow(RecyclerView list, String idName, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : find(holder.itemView, idName);
    }

    private void all(View view, String idName, List<View> matches) {
        if (!view.isShown()) {
            return;
        }
        if (idName.equals(idName(view))) {
            matches.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (offPage((ViewGroup) view, ((ViewGroup) view).getChildAt(i))) {
                    continue;
                }
                all(((ViewGroup) view).getChildAt(i), idName, matches);
            }
        }
    }

    /** The list a view is: itself, or the RecyclerView it wraps (a refresh list). */
    private static View list(View view) {
        if (view instanceof RecyclerView || view instanceof AdapterView) {
            return view;
        }
        try {
            Object inner = view.getClass().getMethod("getRecyclerView").invoke(view);
            return inner instanceof RecyclerView ? (View) inner : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private void row(View list, int position, boolean lng) {
        list = list(list) != null ? list(list) : list;
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                rv.scrollToPosition(position);
                layout(rv);
                holder = rv.findViewHolderForAdapterPosition(position);
            }
            if (holder == null) {
                throw new IllegalArgumentException("no row " + position);
            }
            if (lng) {
                holder.itemView.performLongClick();
            } else {
                holder.itemView.performClick();
            }
        } else if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            View child = av.getChildAt(position - av.getFirstVisiblePosition());
            if (lng) {
                AdapterView.OnItemLongClickListener l = av.getOnItemLongClickListener();
                if (l != null) {
                    l.onItemLongClick(av, child, position, av.getItemIdAtPosition(position));
                }
            } else {
                if (av instanceof AbsListView) {
                    ((AbsListView) av).setItemChecked(position, true);
                }
                av.performItemClick(child, position, av.getItemIdAtPosition(position));
            }
        } else if (list instanceof android.support.design.widget.TabLayout) {
            ((android.support.design.widget.TabLayout) list).getTabAt(position).select();
            // the pager that follows the tabs scrolls to its page to the end
            endScrolls(list.getRootView());
        } else if (list instanceof android.support.v4.view.ViewPager) {
            // the user swipes to that page
            ((android.support.v4.view.ViewPager) list).setCurrentItem(position, false);
        } else {
            View child = list instanceof ViewGroup ? ((ViewGroup) list).getChildAt(position) : null;
            if (child == null) {
                throw new IllegalArgumentException(words(list) + " has no row " + position);
            }
            if (lng) {
                child.performLongClick();
            } else {
                child.performClick();
            }
        }
    }

    private void back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
            return;
        }
        View popup = topPopup();
        if (popup != null) {
            // a popup's window takes the back key and closes
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return;
        }
        Activity activity = top();
        // a phone in touch mode: a view that takes no focus in touch mode (a tab) holds none, and a
        // group's focus goes to its first view that takes it in touch mode (a sheet's frame, whose
        // key listener takes the back key)
        View focused = activity.getWindow().getDecorView().findFocus();
        if (focused != null && !focused.isFocusableInTouchMode()) {
            ArrayList<View> inTouchMode = new ArrayList<>();
            focused.addFocusables(inTouchMode, View.FOCUS_DOWN, View.FOCUSABLES_TOUCH_MODE);
            if (inTouchMode.isEmpty()) {
                focused.clearFocus();
            } else {
                inTouchMode.get(0).requestFocus();
            }
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    // ---- the windows of the screen: a showing dialog, a popup, the activity

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && owner(dialog.getContext()) == top()) {
                return dialog;
            }
        }
        return null;
    }

    /** The window of the popup shown last over the top activity, of those still showing. */
    private View topPopup() {
        try {
            java.lang.reflect.Field views = android.view.WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            List<?> roots = new ArrayList<>((List<?>) views.get(android.view.WindowManagerGlobal.getInstance()));
            for (int i = roots.size() - 1; i >= 0; i--) {
                View root = (View) roots.get(i);
                if (root.getClass().getName().startsWith(PopupWindow.class.getName()) && root.isShown()
                        && owner(root.getContext()) == top()) {
                    return root;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && owner(dialog.getContext()) == top() && dialog.getWindow() != null
                    && !windows.contains(dialog.getWindow().getDecorView())) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        View popup = topPopup();
        if (popup != null) {
            windows.add(popup);
        }
        if (top() != null) {
            windows.add(top().getWindow().getDecorView());
        }
        return windows;
    }

    /** A page of a pager that is not the one showing: its page position (the pager's own layout params) is another. */
    private static boolean offPage(ViewGroup group, View child) {
        if (!(group instanceof android.support.v4.view.ViewPager)
                || !(child.getLayoutParams() instanceof android.support.v4.view.ViewPager.LayoutParams)
                || ((android.support.v4.view.ViewPager.LayoutParams) child.getLayoutParams()).isDecor) {
            return false;
        }
        int position = ReflectionHelpers.getField(child.getLayoutParams(), "position");
        return position != ((android.support.v4.view.ViewPager) group).getCurrentItem();
    }

    /** Runs the smooth scrolls of the pagers under the view to their end, as a device's frames would. */
    private static void endScrolls(View view) {
        if (view instanceof android.support.v4.view.ViewPager) {
            android.widget.Scroller scroller = ReflectionHelpers.getField(view, "mScroller");
            if (!scroller.isFinished()) {
                view.scrollTo(scroller.getFinalX(), scroller.getFinalY());
                scroller.abortAnimation();
                view.computeScroll();
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            endScrolls(((ViewGroup) view).getChildAt(i));
        }
    }

    private View find(String idName) {
        for (View window : windows()) {
            View found = find(window, idName);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view " + idName + " on the screen");
    }

    private View find(View view, String idName) {
        if (!view.isShown()) {
            return null;
        }
        if (idName.equals(idName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (offPage(group, group.getChildAt(i))) {
                    continue;
                }
                View found = find(group.getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) {
            return null;
        }
        try {
            String name = view.getResources().getResourceEntryName(view.getId());
            String pkg = view.getResources().getResourcePackageName(view.getId());
            // the framework's and the libraries' own frames are not the app's views
            boolean framework = pkg.equals("android") && !name.matches("list|message|button[123]");
            return framework || name.startsWith("action_bar") || name.startsWith("dialogplus_") ? null : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- printing

    /** The screen as the user sees it, and the toasts shown since the last call. */
    public String screen() {
        StringBuilder text = new StringBuilder();
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            View window = windows.get(i);
            boolean isActivity = i == windows.size() - 1;
            text.append(isActivity ? "== " + top().getClass().getName() : "== " + (topDialog() != null && window == topDialog().getWindow().getDecorView() ? "dialog" : "popup")).append('\n');
            layout(window);
            print(window, "  ", text);
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            text.append("toast: ").append(toastText(toasts.get(toastsSeen))).append('\n');
        }
        return text.toString();
    }

    private void print(View view, String indent, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        View rowsOf = id != null ? list(view) : null;
        boolean list = rowsOf != null;
        if (id != null) {
            StringBuilder line = new StringBuilder(indent).append(id).append(' ').append(view.getClass().getSimpleName());
            if (view instanceof TextView && !list) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            if (view instanceof com.donkingliang.labels.LabelsView) {
                line.append(" \"").append(words(view)).append('"');
            }
            line.append(page(view));
            if (view instanceof android.webkit.WebView) {
                line.append(" ").append(((android.webkit.WebView) view).getUrl());
            }
            if (view instanceof Checkable) {
                line.append(((Checkable) view).isChecked() ? " [checked]" : " [ ]");
            }
            if (view.isSelected()) {
                line.append(" [selected]");
            }
            if (!view.isEnabled()) {
                line.append(" [disabled]");
            }
            text.append(line).append('\n');
        }
        if (list) {
            if (rowsOf != view && ((ViewGroup) rowsOf).getChildCount() == 0 && !words(view).isEmpty()) {
                // an empty list's own message
                text.append(indent).append("  (").append(words(view)).append(")\n");
            }
            view = rowsOf;
            ViewGroup rows = (ViewGroup) view;
            for (int r = 0; r < rows.getChildCount(); r++) {
                View child = rows.getChildAt(r);
                if (!child.isShown()) {
                    continue;
                }
                int position = view instanceof RecyclerView ? ((RecyclerView) view).getChildAdapterPosition(child)
                        : ((AdapterView<?>) view).getFirstVisiblePosition() + r;
                text.append(indent).append("  [").append(position).append("] ").append(words(child)).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!offPage(group, group.getChildAt(i))) {
                    print(group.getChildAt(i), id != null ? indent + "  " : indent, text);
                }
            }
        }
    }

    /** Which page of a pager shows: " page 1 of 2". */
    private static String page(View view) {
        if (!(view instanceof android.support.v4.view.ViewPager) || ((android.support.v4.view.ViewPager) view).getAdapter() == null) {
            return "";
        }
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view;
        return " page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount();
    }

    /** The texts a row shows, in order. */
    private static String words(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.append(text.toString().replace('\n', ' ')).append(" | ");
            }
        }
        if (!page(view).isEmpty()) {
            out.append(page(view).trim()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!offPage(group, group.getChildAt(i))) {
                    collect(group.getChildAt(i), out);
                }
            }
        }
    }

    private static String toastText(Toast toast) {
        try {
            Field text = Shadow.extract(toast).getClass().getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(Shadow.extract(toast)));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(toast);
        }
    }

    private static void layout(View root) {
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST);
        // Unlike a device's window manager, which sizes each window to the display, a window not
        // yet laid out is measured here at exactly 1080 px wide and at most 1920 px tall, and a
        // window that already has a width is left as it is.
        if (root.getWidth() == 0) {
            root.measure(w, h);
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
    }

    // ---- the activity stack

    private void start(Intent intent, Activity caller, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && caller != null) {
            // the user allows what the system's permission dialog asks
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            // Every name gets the zero code, which Android defines as PERMISSION_GRANTED, so each
            // request is granted in full here; on a device the permission dialog can deny some or
            // all of them.
            int[] grants = new int[names.length];
            shadowOf(app).grantPermissions(names);
            out.append("-> permissions allowed: ").append(String.join(", ", names)).append('\n');
            try {
                // the answer goes to the activity that asked, which may then ask again
                java.lang.reflect.Field asking = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
                asking.setAccessible(true);
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (asking.getBoolean(stack.get(i).controller.get())) {
                        caller = stack.get(i).controller.get();
                        break;
                    }
                }
                asking.setBoolean(caller, false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            caller.onRequestPermissionsResult(requestCode, names, grants);
            return;
        }
        if (caller != null && requestCode >= 0 && pictureApp(intent, caller, requestCode)) {
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                // An intent that resolves to no activity of this app is only logged here and never
                // run, and a caller waiting for a result gets RESULT_CANCELED with no data; a
                // device would open the other app.
                out.append("-> outside the app: ").append(describe(intent)).append('\n');
                if (caller != null && requestCode >= 0) {
                    shadowOf(caller).receiveResult(intent, Activity.RESULT_CANCELED, null);
                }
                return;
            }
            component = new ComponentName(app, info.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        ActivityInfo info;
        try {
            info = app.getPackageManager().getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            out.append("-> not in the manifest: ").append(component.getClassName()).append('\n');
            return;
        }
        // singleTop is treated like singleTask here: an instance of the class found anywhere in
        // the stack has every entry above it destroyed and receives the intent. Android reuses a
        // singleTop activity only when it is already on top, and otherwise creates a new one.
        boolean singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = stack.size() - 1; i >= 0 && (singleTask || clearTop); i--) {
            Entry entry = stack.get(i);
            if (entry.controller.get().getClass().getName().equals(component.getClassName())) {
                while (stack.size() > i + 1) {
                    destroy(stack.remove(stack.size() - 1));
                }
                // With FLAG_ACTIVITY_CLEAR_TOP on a standard-mode activity, Android finishes the
                // found instance and creates a fresh one unless FLAG_ACTIVITY_SINGLE_TOP is also
                // set. This code always keeps the instance and hands it the intent through
                // onNewIntent.
                entry.controller.newIntent(intent);
                if (!entry.controller.get().isFinishing()) {
                    entry.controller.restart().resume().visible();
                }
                return;
            }
        }
        Activity below = top();
        if (below != null && !below.isFinishing()) {
            // The activity below is paused and then stopped before the new one is created. On
            // Android it is stopped only after the new activity has shown.
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(new Entry(controller, caller, requestCode));
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The phone's own picture apps: the gallery hands back a picture, the camera takes one, the
     * cropper writes its output; each answers RESULT_OK to the caller.
     */
    private boolean pictureApp(Intent intent, Activity caller, int requestCode) {
        Intent inner = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        String action = inner == null ? null : inner.getAction();
        try {
            // Unlike a device's gallery, which lets the user pick a picture or cancel, this always
            // answers RESULT_OK with a newly written 64 by 64 picture of a single colour.
            if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
                java.io.File picture = picture(new java.io.File(caller.getCacheDir(), "gallery-" + System.nanoTime() + ".jpg"));
                out.append("-> the gallery hands back a picture\n");
                shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
                return true;
            }
            android.net.Uri output = inner == null ? null : inner.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            // The camera and the cropper here never show a screen and never cancel. They write the
            // same single-colour picture to the file: URI given in EXTRA_OUTPUT, or to a new cache
            // file when there is none or it is not a file URI, and then answer RESULT_OK with that
            // file's URI.
            if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || "com.android.camera.action.CROP".equals(action)) {
                java.io.File target = output != null && "file".equals(output.getScheme()) ? new java.io.File(output.getPath())
                        : new java.io.File(caller.getCacheDir(), "camera-" + System.nanoTime() + ".jpg");
                target.getParentFile().mkdirs();
                picture(target);
                out.append(android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(action) ? "-> the camera takes a picture\n" : "-> the picture is cropped\n");
                shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(target)));
                return true;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    private static java.io.File picture(java.io.File file) throws java.io.IOException {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1790FF);
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, stream);
        }
        return file;
    }

    /** An intent with its extras, and the intent a chooser carries. */
    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.toString());
        if (intent.getData() != null) {
            text.append(" data=").append(intent.getData());
        }
        android.os.Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                text.append(' ').append(key).append('=').append(value instanceof Intent ? "{" + describe((Intent) value) + "}"
                        : value instanceof Object[] ? java.util.Arrays.toString((Object[]) value) : value);
            }
        }
        return text.toString();
    }

    private void destroy(Entry entry) {
        ActivityController<? extends Activity> c = entry.controller;
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException e) {
            c.destroy();
        }
    }

    /** Starts what the app started and drops what finished; true when anything changed. */
    private boolean stackWork() {
        boolean changed = false;
        Activity top = top();
        if (top != null) {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(top).getNextStartedActivityForResult()) != null) {
                start(next.intent, top, next.requestCode);
                changed = true;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (activity.isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                destroy(entry);
                if (entry.caller != null && entry.requestCode >= 0 && !entry.caller.isDestroyed()) {
                    ShadowActivity shadow = shadowOf(activity);
                    shadowOf(entry.caller).receiveResult(entry.controller.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                }
                if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
                    stack.get(stack.size() - 1).controller.restart().resume().visible();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** What a message runs: its runnable, or its handler and code. */
    private static Object task(Message message) {
        return message.getCallback() != null ? message.getCallback() : java.util.Arrays.asList(message.getTarget(), message.what);
    }

    /** The main looper's first message whose task passes the test, or null. */
    private static Message first(java.util.function.Predicate<Object> test) {
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (test.test(task(m))) {
                return m;
            }
        }
        return null;
    }

    /** Runs the main looper, background work and the stack until nothing moves for a while. */
    private void settle() {
        int quiet = 0;
        long end = System.currentTimeMillis() + 15_000;
        while (quiet < 6 && System.currentTimeMillis() < end) {
            boolean busy = false;
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                busy = true;
            }
            // frames (layout after new data) come with the clock, as on a device; so does work the
            // app posted for the next half second, but not a task that posts itself again each
            // time it runs (a focused field's cursor blink, a countdown): only `wait` runs those
            Message due = first(task -> !repeating.contains(task));
            long wait = due == null ? 0 : due.getWhen() - android.os.SystemClock.uptimeMillis();
            if (wait > 15 && wait <= 500) {
                Object task = task(due);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
                if (first(task::equals) != null) {
                    repeating.add(task);
                }
                busy = true;
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
            }
            busy |= backend.inFlight() > 0 || BACKGROUND.get() > 0;
            // a picture that Glide's pool threads fetch or decode
            busy |= Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().startsWith("fifo-pool-thread-") && t.getState() == Thread.State.RUNNABLE);
            busy |= stackWork();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }

    }
}

