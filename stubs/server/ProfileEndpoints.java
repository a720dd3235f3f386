// Part of the backend stand-in (stubs/server): the profile: the password change of the drawer's
// 个人信息 page (?action=PassEdit).
package server;

import com.alibaba.fastjson.JSONObject;

final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static void register(BackendServer s) {
        s.action("PassEdit", r -> {
            JSONObject user = s.user(r.param("userid"));
            if (user == null) {
                throw new BackendServer.Failure(1, "用户不存在");
            }
            String password = r.param("password");
            if (password == null || password.isEmpty()) {
                throw new BackendServer.Failure(1, "密码不能为空");
            }
            user.put("password", password);
            return "修改成功";
        });
    }
}
