/*
 * Unwraps a server Result inside an Rx map step. Code 0 yields the data, or an empty string cast
 * to T when the data is null. Codes 202 and 203 post a SearchEvent and log the user out. Those two
 * codes and every other nonzero code then end in an ErrorUtils exception carrying the message and
 * code.
 */
package app.network.client;

import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.Result;

import app.event.SearchEvent;
import app.common.request.ErrorUtils;

import io.reactivex.functions.Function;

public class ResultMapper<T> implements Function<Result<T>, T> {

    @Override
    public T apply(Result<T> response) throws Exception {
        if (response.getCode() == 0) {
            return response.getData() == null ? (T) "" : response.getData();
        } else if (response.getCode() == 203 || response.getCode() == 202) {
            SearchEvent search = new SearchEvent();
            search.post();
            UserSession.logout();
        }

        throw new ErrorUtils(response.getMsg(), response.getCode());
    }
}
