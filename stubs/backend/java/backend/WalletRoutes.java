/*
 * Part of the backend stand-in: the guide's wallet, withdrawals, withdrawal accounts, real-name
 * verification, pay password and login password. The pay password comes AES-encrypted with the
 * app's key, then RSA-encrypted with the stand-in's public key (the app's rsa.public.key); the
 * stand-in opens it, keeps its SHA-256 and compares a withdrawal's with it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class WalletRoutes {
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM").withZone(ZoneId.systemDefault());
    /** The code the app knows for a wrong or missing pay password. */
    static final String PAY_PASSWORD_REFUSED = "4000052";
    /** The AES key the app encrypts the pay password with (SetPayPassword2Activity, BalanceWithdrawalActivity). */
    private static final String APP_AES_KEY = "AES_KEY_PLACEHOLDER";

    private WalletRoutes() {
    }

    private static JsonObject wallet(JsonObject guide) {
        if (!guide.has("wallet")) {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("availableAward", "0.00");
            wallet.addProperty("minWithdrawalAmount", "10.00");
            wallet.addProperty("withdrawalRatio", "0.006");
            guide.add("wallet", wallet);
        }
        return guide.getAsJsonObject("wallet");
    }

    private static JsonArray array(JsonObject object, String name) {
        if (!object.has(name)) {
            object.add(name, new JsonArray());
        }
        return object.getAsJsonArray(name);
    }

    private static JsonObject certification(JsonObject guide) {
        return guide.has("certification") ? guide.getAsJsonObject("certification") : null;
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The digits of a pay password as the app sends it: RSA over AES, each as Base64. */
    private static String payPassword(Backend backend, String sent) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, backend.keys.getPrivate());
            byte[] aes = rsa.doFinal(Base64.getDecoder().decode(sent));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(APP_AES_KEY.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(new String(aes, StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Backend.Fail(PAY_PASSWORD_REFUSED, "支付密码错误");
        }
    }

    /** A withdrawal with its times, derived from applyMillis where it holds none. */
    private static JsonObject withTimes(JsonObject withdrawal) {
        JsonObject copy = withdrawal.deepCopy();
        String applied = DAY_TIME.format(Instant.ofEpochMilli(withdrawal.get("applyMillis").getAsLong()));
        if (Backend.str(withdrawal, "applyTime").isEmpty()) {
            copy.addProperty("applyTime", applied);
        }
        if (Backend.str(withdrawal, "dealTime").isEmpty() && "3".equals(Backend.str(withdrawal, "withdrawalStatus"))) {
            copy.addProperty("dealTime", applied);
        }
        return copy;
    }

    static void register(Backend backend) {
        SecureRandom random = new SecureRandom();

        backend.route("guide/guideInfo/getAccountInfoState", r -> {
            JsonObject guide = r.guide();
            JsonObject wallet = wallet(guide);
            JsonObject cert = certification(guide);
            JsonObject state = new JsonObject();
            // certification: "1" verified, "0" under review, "2" never asked for
            state.addProperty("certificationState", cert == null ? "2" : Backend.str(cert, "state"));
            state.addProperty("payPasswordState", guide.has("payPassword") ? "1" : "0");
            state.addProperty("withdrawalStateState", array(guide, "withdrawAccounts").size() > 0 ? "1" : "0");
            state.addProperty("availableAward", Backend.str(wallet, "availableAward"));
            state.addProperty("minWithdrawalAmount", Backend.str(wallet, "minWithdrawalAmount"));
            return state;
        });

        backend.route("base/file/mgmt/addOneImage", r -> {
            r.guide();
            byte[] image = r.files.values().stream().findFirst().orElse(null);
            if (image == null || image.length == 0) {
                throw new Backend.Fail("请选择图片");
            }
            String name = "card/" + backend.newId() + ".jpg";
            backend.files.put(name, image);
            return name;
        });

        backend.route("guide/certification/addCertification", r -> {
            JsonObject guide = r.guide();
            String cardNo = r.param("cardNo").trim();
            if (!cardNo.matches("\\d{17}[\\dXx]")) {
                throw new Backend.Fail("身份证号码格式错误");
            }
            for (String side : new String[]{"frontImg", "backImg"}) {
                // the app sends the uploaded name behind its image host
                String sent = r.param(side);
                if (backend.files.keySet().stream().noneMatch(sent::endsWith)) {
                    throw new Backend.Fail("请上传身份证照片");
                }
            }
            JsonObject cert = new JsonObject();
            cert.addProperty("realName", r.param("realName").trim());
            cert.addProperty("cardNo", cardNo);
            cert.addProperty("state", "1");
            cert.addProperty("cerType", "0");
            cert.addProperty("frontImg", r.param("frontImg"));
            cert.addProperty("backImg", r.param("backImg"));
            guide.add("certification", cert);
            return null;
        });

        // state "2": never verified (as getAccountInfoState says)
        backend.route("guide/certification/getCertificationInfo", r -> {
            JsonObject cert = certification(r.guide());
            if (cert == null) {
                cert = new JsonObject();
                cert.addProperty("state", "2");
            }
            return cert;
        });

        backend.route("guide/guideInfo/getVerified", r -> {
            JsonObject guide = r.guide();
            JsonObject cert = certification(guide);
            JsonObject data = new JsonObject();
            data.addProperty("realName", cert == null ? "" : Backend.str(cert, "realName"));
            data.addProperty("telephone", Backend.str(guide, "telephone"));
            return data;
        });

        // The ID number must be the verified one; the code goes by SMS to the guide's phone.
        backend.route("guide/guideInfo/verifyRealName", r -> {
            JsonObject guide = r.guide();
            JsonObject cert = certification(guide);
            if (cert == null || !Backend.str(cert, "cardNo").equalsIgnoreCase(r.param("cardNo").trim())) {
                throw new Backend.Fail("身份证号码与实名信息不符");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            backend.sms.put(Backend.str(guide, "telephone"), code);
            System.out.println("SMS to " + Backend.str(guide, "telephone") + " (pay password): " + code);
            return null;
        });

        backend.route("guide/guideInfo/checkVerificationCode", r -> {
            JsonObject guide = r.guide();
            if (!r.param("verification").equals(backend.sms.get(Backend.str(guide, "telephone")))) {
                throw new Backend.Fail("验证码错误");
            }
            guide.addProperty("payPasswordVerified", true);
            return "success";
        });

        backend.route("guide/guideInfo/setPayPassword", r -> {
            JsonObject guide = r.guide();
            if (!guide.has("payPasswordVerified")) {
                throw new Backend.Fail("请先验证身份");
            }
            String payPassword = r.json == null ? "" : Backend.str(r.json.getAsJsonObject(), "payPassword");
            if (payPassword.isEmpty()) {
                throw new Backend.Fail("请输入支付密码");
            }
            guide.addProperty("payPassword", digest(payPassword(backend, payPassword)));
            guide.remove("payPasswordVerified");
            backend.sms.remove(Backend.str(guide, "telephone"));
            return null;
        });

        backend.route("guide/guideInfo/modifyGuidePassword", r -> {
            JsonObject guide = r.guide();
            String password = r.param("password");
            if (password.length() < 6 || password.length() > 20 || !password.equals(r.param("rePassword"))) {
                throw new Backend.Fail("密码须为6-20位且两次一致");
            }
            guide.addProperty("password", password);
            return null;
        });

        backend.route("guide/guideInfo/getWithdrawAccount", r -> array(r.guide(), "withdrawAccounts"));

        backend.route("guide/guideInfo/deleteWithdrawAccount", r -> {
            JsonArray accounts = array(r.guide(), "withdrawAccounts");
            JsonObject account = Backend.find(accounts, "accountId", r.param("id"));
            if (account == null) {
                throw new Backend.Fail("账户不存在");
            }
            accounts.remove(account);
            return null;
        });

        // The WeChat user behind an auth code; the same code always names the same user.
        backend.route("wechat/system/getWechatMemberInfo", r -> {
            JsonObject guide = r.guide();
            String code = r.param("code");
            if (code.isEmpty()) {
                throw new Backend.Fail("授权失败");
            }
            String id = digest(code);
            JsonObject user = new JsonObject();
            user.addProperty("openid", "o" + id.substring(0, 27));
            user.addProperty("nickname", "微信用户" + id.substring(0, 4));
            user.addProperty("headimgurl", "");
            JsonObject cert = certification(guide);
            user.addProperty("realName", cert == null ? "" : Backend.str(cert, "realName"));
            return user;
        });

        // accountType "1": WeChat (code is the openid), "2": Alipay (code is the account).
        backend.route("guide/guideInfo/addWithdrawAccount", r -> {
            JsonObject guide = r.guide();
            String type = r.param("accountType");
            String code = r.param("code").trim();
            if (!type.equals("1") && !type.equals("2") || code.isEmpty()) {
                throw new Backend.Fail("账户信息不完整");
            }
            JsonArray accounts = array(guide, "withdrawAccounts");
            for (JsonElement e : accounts) {
                if (Backend.str(e.getAsJsonObject(), "accountNo").equals(code)) {
                    throw new Backend.Fail("该账户已添加");
                }
            }
            JsonObject account = new JsonObject();
            account.addProperty("accountId", backend.newId());
            account.addProperty("accountType", Integer.parseInt(type));
            account.addProperty("accountNo", code);
            account.addProperty("realName", r.param("realName"));
            accounts.add(account);
            return null;
        });

        backend.route("app/withdrawal/getWithdrawalSettingInfo", r -> {
            JsonObject guide = r.guide();
            JsonObject wallet = wallet(guide);
            BigDecimal amount = new BigDecimal(Backend.str(wallet, "availableAward"));
            BigDecimal ratio = new BigDecimal(Backend.str(wallet, "withdrawalRatio"));
            JsonObject info = new JsonObject();
            info.addProperty("applyWithdrawalAmount", amount.toPlainString());
            info.addProperty("withdrawalRatio", ratio.toPlainString());
            info.addProperty("withdrawalRatioFee", amount.multiply(ratio).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            JsonArray accounts = array(guide, "withdrawAccounts");
            info.add("withdrawAccountDto", accounts.size() > 0 ? accounts.get(0) : null);
            return info;
        });

        backend.route("app/withdrawal/guideApplyWithdrawal", r -> {
            JsonObject guide = r.guide();
            if (!guide.has("payPassword") || !digest(payPassword(backend, r.param("payPwd", ""))).equals(Backend.str(guide, "payPassword"))) {
                throw new Backend.Fail(PAY_PASSWORD_REFUSED, "支付密码错误");
            }
            JsonObject account = Backend.find(array(guide, "withdrawAccounts"), "accountId", r.param("accountBindId"));
            if (account == null) {
                throw new Backend.Fail("请选择收款账户");
            }
            JsonObject wallet = wallet(guide);
            BigDecimal balance = new BigDecimal(Backend.str(wallet, "availableAward"));
            BigDecimal amount = new BigDecimal(r.param("applyAmount"));
            if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                throw new Backend.Fail("提现金额超出可提现余额");
            }
            if (amount.compareTo(new BigDecimal(Backend.str(wallet, "minWithdrawalAmount"))) < 0) {
                throw new Backend.Fail("低于最小提现金额");
            }
            wallet.addProperty("availableAward", balance.subtract(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("withdrawalId", "W" + backend.newId());
            withdrawal.addProperty("withdrawalAmount", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            withdrawal.addProperty("withdrawalStatus", "1");
            withdrawal.addProperty("accountType", String.valueOf(account.get("accountType").getAsInt()));
            withdrawal.addProperty("accountNo", Backend.str(account, "accountNo"));
            withdrawal.addProperty("realName", Backend.str(account, "realName"));
            withdrawal.addProperty("applyMillis", System.currentTimeMillis());
            array(guide, "withdrawals").add(withdrawal);
            return Backend.str(withdrawal, "withdrawalId");
        });

        backend.route("guide/accountInfo/getGuideWithdrawalInfoById", r -> {
            JsonObject withdrawal = Backend.find(array(r.guide(), "withdrawals"), "withdrawalId", r.param("withdrawalId"));
            if (withdrawal == null) {
                throw new Backend.Fail("提现记录不存在");
            }
            return withTimes(withdrawal);
        });

        // month "yyyy-MM"; empty: this month
        backend.route("guide/accountInfo/getGuideWithdrawalPageList", r -> {
            String month = r.param("month", MONTH.format(Instant.now()));
            List<JsonObject> withdrawals = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : array(r.guide(), "withdrawals")) {
                JsonObject w = e.getAsJsonObject();
                if (MONTH.format(Instant.ofEpochMilli(w.get("applyMillis").getAsLong())).equals(month)) {
                    withdrawals.add(w);
                    // status "1" waits and "3" is paid out; any other failed and is not counted
                    if ("1".equals(Backend.str(w, "withdrawalStatus")) || "3".equals(Backend.str(w, "withdrawalStatus"))) {
                        total = total.add(new BigDecimal(Backend.str(w, "withdrawalAmount")));
                    }
                }
            }
            withdrawals.sort((a, b) -> Long.compare(b.get("applyMillis").getAsLong(), a.get("applyMillis").getAsLong()));
            JsonArray list = new JsonArray();
            for (JsonObject w : withdrawals) {
                list.add(withTimes(w));
            }
            JsonObject data = new JsonObject();
            data.addProperty("incomeAmount", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            data.add("userWithdrawalDetailDtoList", list);
            return data;
        });

        // A month's reward flows (flowType 1: sales reward, 3: referral reward), each carrying the month's income.
        backend.route("app/accountFlow/getGuideFlowInfoPageList", r -> {
            String month = r.param("month", MONTH.format(Instant.now()));
            List<JsonObject> flows = new ArrayList<>();
            BigDecimal income = BigDecimal.ZERO;
            for (JsonElement e : array(r.guide(), "flows")) {
                JsonObject f = e.getAsJsonObject();
                if (MONTH.format(Instant.ofEpochMilli(f.get("createdMillis").getAsLong())).equals(month)) {
                    flows.add(f);
                    income = income.add(new BigDecimal(Backend.str(f, "amount")).max(BigDecimal.ZERO));
                }
            }
            flows.sort((a, b) -> Long.compare(b.get("createdMillis").getAsLong(), a.get("createdMillis").getAsLong()));
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject f : flows) {
                JsonObject record = f.deepCopy();
                record.addProperty("createdTime", DAY_TIME.format(Instant.ofEpochMilli(f.get("createdMillis").getAsLong())));
                JsonObject monthDto = new JsonObject();
                monthDto.addProperty("incomeAmount", income.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                record.add("accountFlowMonthDto", monthDto);
                records.add(record);
            }
            return Backend.page(records, r.intParam("current", 1), r.intParam("size", 10));
        });
    }
}
