/*
 * Sends requests through the same chain the screens use: an API service from ApiFactory, mapped by
 * ResultMapper, switched by RxSchedulers.ioMain and subscribed with a value consumer and an error
 * consumer. Each test passes one call to request, which stores whatever arrives in the result or
 * error field, and then checks that field. A success code yields the list of beans and an error
 * code yields an ErrorUtils with its code and message. Code 203 also empties the stored user
 * token, and a refused connection counts as a network error.
 */
package app.network.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnetra.work.data.CompanyJobsBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.common.request.ErrorUtils;
import app.common.request.RxSchedulers;
import app.network.api.OrgMemberApi;
import io.reactivex.Flowable;
import server.Backend;

/**
 * The app's request path as its screens use it (ApiFactory service, ResultMapper, RxSchedulers,
 * subscribe with a result and an error consumer) against the running backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    /**
     * Started once for the class and shared by every test, so state one test leaves on it is seen
     * by the next.
     */
    @ClassRule
    public static Backend backend = new Backend();

    /**
     * JUnit makes a new instance per test, so each test starts with both holders empty.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private final AtomicReference<Throwable> error = new AtomicReference<>();

    /**
     * Waits at most about five seconds (500 rounds of 10 ms) and stops once either holder is set.
     * Each round idles the main looper so work posted to it, such as consumers delivered on the
     * main thread, runs on the test thread. A call that never answers leaves both fields null.
     */
    private <T> void request(Flowable<T> call) throws InterruptedException {
        call.compose(RxSchedulers.ioMain()).subscribe(result::set, error::set);
        for (int i = 0; i < 500 && result.get() == null && error.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void successResultUnwrapsToTheBeans() throws Exception {
        request(ApiFactory.create(OrgMemberApi.class).getOrgsOfUser("6f1c0d2e-1001")
                .map(new ResultMapper<List<CompanyJobsBean>>()));

        List<CompanyJobsBean> jobs = (List<CompanyJobsBean>) result.get();
        assertNotNull(String.valueOf(error.get()), jobs);
        assertEquals(2, jobs.size());
        assertEquals("城东项目部", jobs.get(0).getOrgName());
        assertEquals("宏远建设第一工程公司", jobs.get(0).getUnitName());
        assertTrue(jobs.get(0).isChoice());
        assertFalse(jobs.get(1).isChoice());
    }

    @Test
    public void errorCodeReachesTheErrorConsumerWithItsMessage() throws Exception {
        request(ApiFactory.create(OrgMemberApi.class).getOrgsOfUser("no-such-user")
                .map(new ResultMapper<List<CompanyJobsBean>>()));

        ErrorUtils e = (ErrorUtils) error.get();
        assertEquals(1, e.getCode());
        assertEquals("用户不存在", ErrorUtils.getMessage(e));
        assertFalse(ErrorUtils.isNetworkError(e));
    }

    @Test
    public void expiredSessionCodeLogsOut() throws Exception {
        com.elnetra.work.app.UserSession.setUserToken("expired-token");

        request(ApiFactory.create(OrgMemberApi.class).switchMemberOrg("21").map(new ResultMapper<String>()));

        assertEquals(203, ((ErrorUtils) error.get()).getCode());
        assertEquals("", com.elnetra.work.app.UserSession.getUserToken());
    }

    @Test
    public void droppedConnectionIsANetworkError() throws Exception {
        backend.whileDown(() -> {
            request(ApiFactory.create(OrgMemberApi.class).getOrgsOfUser("6f1c0d2e-1001")
                    .map(new ResultMapper<List<CompanyJobsBean>>()));
        });

        assertTrue(String.valueOf(error.get()), ErrorUtils.isNetworkError(error.get()));
        assertEquals("网络连接失败，请检查网络", ErrorUtils.getMessage(error.get()));
    }
}
