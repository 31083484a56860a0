// Stand-in for the device maker's authorization server (not the real one): the SDK asks it, before
// a band is added, whether this app may use the band service. It is a licence check, so the
// stand-in never grants it: a complete request is refused as an uncertified client (20001), an
// incomplete one gets a parameter error (20002). The SDK reads "code" as its AuthorizationResult.
package oldserver;

import com.alibaba.fastjson.JSONObject;

import static oldserver.OldServer.fail;

public class AuthorizeHandlers {

    static void register(OldServer s) {
        s.route("/rbac-web/auth/app", AuthorizeHandlers::authorize);
    }

    // {appId, artifactId, serviceId, serviceVersion, platform, mac, model} -> always refused
    static JSONObject authorize(OldServer.Req r) {
        if (r.str("appId").isEmpty() || r.str("serviceId").isEmpty() || r.str("mac").isEmpty()) {
            return fail(20002, "参数错误");
        }
        return fail(20001, "未认证的客户端");
    }
}
