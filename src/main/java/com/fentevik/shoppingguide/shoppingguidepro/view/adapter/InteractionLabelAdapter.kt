/*
 * Shows the labels of the first bean in mList as checkbox items, with an optional footer holding
 * an add button. mChildStatus chooses the mode. In mode 1 the label checkbox toggles isCheck, and
 * it is single-select when isFixed is true. In mode 2 the label checkbox is cleared and disabled,
 * and a delete checkbox writes isDelete unless isFixed. The footer exists only when isFixed is
 * false, and its image posts EventMessage(28) over EventBus with the bean's category, type id and
 * name. Every read goes through mList[0], so the list must hold at least one bean before the
 * adapter is shown.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.InterLabelBean
import org.greenrobot.eventbus.EventBus

/**
 * 用户画像标签
 */
class InteractionLabelAdapter(var mContext: Context, var mList: ArrayList<InterLabelBean.GuideLabelSelectionViewBean>, var mChildStatus: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private val TYPE_NORMAL = 1000
    private val TYPE_FOOTER = 1001
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 填充布局
        return if (viewType == TYPE_FOOTER) {
            FootViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_interaction_label_foot, parent, false))
        } else ViewHolder(
            LayoutInflater.from(
                mContext
            ).inflate(R.layout.item_interaction_label, parent, false)
        )

    }

    /**
     * The footer sits one past the last label. With 3 labels and isFixed false, positions 0 to 2
     * are normal and position 3 is the footer. An empty label list makes every position a footer;
     * when isFixed is also true the count is 0, so nothing is drawn.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mList[0].labelList.size != 0) {
            if (mList[0].isFixed) {
                TYPE_NORMAL
            } else {
                if (position == mList[0].labelList.size) {
                    //最后一个item作为尾部
                    TYPE_FOOTER
                } else {
                    TYPE_NORMAL
                }
            }
        } else {
            TYPE_FOOTER
        }
    }


    /**
     * Adds one extra slot for the footer when isFixed is false: 3 labels give 4 items, or 3 items
     * when fixed.
     */
    override fun getItemCount(): Int {
        return if (mList[0].isFixed) {
            mList[0].labelList.size
        } else {
            mList[0].labelList.size + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        when {
            type == TYPE_NORMAL -> {
                holder as ViewHolder

                    // Status values other than 1 or 2 leave the checkbox visibility and enabled
                    // state as the recycled view last had them.
                    when (mChildStatus) {
                        1 -> {
                            // 主界面
                            holder.itemView.findViewById<CheckBox>(R.id.cb_interaction_label).visibility =
                                View.GONE
                            holder.itemView.findViewById<CheckBox>(R.id.cb_label_name).isEnabled = true
                            holder.itemView.findViewById<CheckBox>(R.id.cb_label_name).isChecked =
                                mList[0].labelList[position].isCheck
                            holder.itemView.findViewById<CheckBox>(R.id.cb_label_name)
                                .setOnClickListener(object : View.OnClickListener {
                                    // The position captured here is the one from this bind;
                                    // notifyDataSetChanged rebinds every row, so the listeners are
                                    // set again with fresh positions.
                                    override fun onClick(v: View?) {
                                        // 是否单选
                                        if (mList[0].isFixed) {
                                            // Single-select: when the tapped box becomes checked,
                                            // every label is cleared first so only this one ends
                                            // up true. When it is being unchecked, the others are
                                            // already false and stay that way.
                                            if (holder.itemView.findViewById<CheckBox>(R.id.cb_label_name).isChecked) {
                                                // 是否全部取消Check
                                                for (data in mList[0].labelList) {
                                                    data.isCheck = false
                                                }
                                            }
                                            // 每一个标签是否Check
                                            mList[0].labelList[position].isCheck =
                                                holder.itemView.findViewById<CheckBox>(R.id.cb_label_name).isChecked
                                            // Redraws all rows so boxes cleared in the loop above
                                            // stop showing as checked.
                                            notifyDataSetChanged()

                                        } else {
                                            // Multi-select only changes this label, and the box
                                            // already shows its new state, so no refresh is made.
                                            mList[0].labelList[position].isCheck =
                                                holder.itemView.findViewById<CheckBox>(R.id.cb_label_name).isChecked

                                        }
                                    }

                                })

                        }
                        // The label checkbox is forced unchecked and disabled here, so isCheck is
                        // not shown or changed while editing.
                        2 -> {
                            // 编辑界面
                            holder.itemView.findViewById<CheckBox>(R.id.cb_label_name).isChecked = false
                            holder.itemView.findViewById<CheckBox>(R.id.cb_label_name).isEnabled = false

                            if (mList[0].isFixed) {
                                holder.itemView.findViewById<CheckBox>(R.id.cb_interaction_label)
                                    .visibility = View.GONE

                            } else {
                                holder.itemView.findViewById<CheckBox>(R.id.cb_interaction_label)
                                    .visibility = View.VISIBLE
                            }
                        }
                    }
                    // Applied in every mode, even when the delete box is hidden, so a recycled
                    // view never keeps another label's isDelete state.
                    holder.itemView.findViewById<CheckBox>(R.id.cb_interaction_label).isChecked =
                        mList[0].labelList[position].isDelete
                    holder.itemView.findViewById<CheckBox>(R.id.cb_interaction_label)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mList[0].labelList[position].isDelete =
                                    holder.itemView.findViewById<CheckBox>(R.id.cb_interaction_label)
                                        .isChecked

                            }
                        })
                    // Renders the label name, then a line break and the count in larger blue text
                    // below it.
                    holder.itemView.findViewById<CheckBox>(R.id.cb_label_name).text = Html.fromHtml(
                        mList[0].labelList[position].labelName + "<br><big><font color='#126CD5'>" + mList[0].labelList[position].count
                                + "</font></big>"
                    )
                    holder.mPosition = position

            }
            type == TYPE_FOOTER -> {
                holder as FootViewHolder
                    // Mode 1 shows the add image and mode 2 hides it; other statuses keep whatever
                    // visibility the recycled footer had.
                    when (mChildStatus) {
                            1 -> {
                                // 主界面
                                holder.itemView.findViewById<ImageView>(R.id.img_interaction_add).visibility = View.VISIBLE
                            }

                            2 -> {
                                // 编辑界面
                                holder.itemView.findViewById<ImageView>(R.id.img_interaction_add).visibility = View.GONE
                            }
                        }
                }
            }

        }

        /**
         * Declared without inner, so it holds no reference to the adapter.
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var mPosition = 0
        }


    /**
     * Inner so the click handler can read the adapter's current mList.
     */
    inner class FootViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * One message and one bundle per footer holder, reused on every click; each click
         * overwrites the three keys before posting.
         */
        val mEventMessage = EventMessage(28)
        val mBundle = Bundle()
        init {
            itemView.findViewById<ImageView>(R.id.img_interaction_add).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Values are read at click time, so they reflect mList[0] as it is then, not
                    // as it was at bind.
                    mBundle.putString("category",mList[0].category)
                    mBundle.putString("typeId",mList[0].typeId)
                    mBundle.putString("name",mList[0].labelTypeName)
                    mEventMessage.bundle = mBundle
                    EventBus.getDefault().post(mEventMessage)
                }

            })
        }
    }
    }
