package app.common.request;

import app.network.client.ResultMapper;

/**
 * "?action=" 接口的结果拆包：与 ResultMapper 相同，成功时取出 data，否则抛出 ErrorUtils。
 */
public class ResultUnwrapFunction<T> extends ResultMapper<T> {
}
