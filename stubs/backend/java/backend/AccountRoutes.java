/*
 * Part of the backend stand-in: sign-in, SMS codes, password reset, version check and logout.
 */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Backend backend) {
        Map<String, String> captchas = backend.sms;
        SecureRandom random = new SecureRandom();

        backend.route("guide/guideInfo/login", r -> {
            JsonObject guide = Backend.find(backend.db.getAsJsonArray("guides"), "telephone", r.param("telephone"));
            if (guide == null || !guide.get("password").getAsString().equals(r.param("password"))) {
                throw new Backend.Fail("账号或密码错误");
            }
            String loginId = UUID.randomUUID().toString().replace("-", "");
            backend.sessions.put(loginId, guide.get("guideId").getAsString());
            JsonObject login = guide.deepCopy();
            login.remove("password");
            login.addProperty("guideLoginId", loginId);
            return login;
        });

        // The SMS goes to the phone: here the code is kept and printed on the console.
        backend.route("sysmgt/sms/sendCaptcha", r -> {
            String telephone = r.param("telephone");
            if (Backend.find(backend.db.getAsJsonArray("guides"), "telephone", telephone) == null) {
                throw new Backend.Fail("该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(telephone, code);
            System.out.println("SMS to " + telephone + " (" + r.param("templateCode", "") + "): " + code);
            return "验证码已发送";
        });

        backend.route("guide/guideInfo/checkVerification", r -> {
            checkCaptcha(captchas, r.param("telephone"), r.param("verification"));
            return null;
        });

        backend.route("guide/guideInfo/forgetGuidePassword", r -> {
            String telephone = r.param("telephone");
            checkCaptcha(captchas, telephone, r.param("captcha"));
            String password = r.param("password");
            if (password.isEmpty() || !password.equals(r.param("rePassword"))) {
                throw new Backend.Fail("两次输入的密码不一致");
            }
            Backend.find(backend.db.getAsJsonArray("guides"), "telephone", telephone).addProperty("password", password);
            captchas.remove(telephone);
            return null;
        });

        backend.route("guide/system/checkVersion", r -> backend.db.getAsJsonObject("version"));

        backend.route("guide/guideInfo/logout", r -> {
            r.guide();
            backend.sessions.remove(r.loginId());
            return null;
        });
    }

    private static void checkCaptcha(Map<String, String> captchas, String telephone, String code) {
        if (!code.equals(captchas.get(telephone))) {
            throw new Backend.Fail("验证码错误");
        }
    }
}
