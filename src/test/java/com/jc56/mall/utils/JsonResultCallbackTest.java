/*
 * Checks how JsonResultCallback turns a raw reply body into a ResultMsgBean. parse feeds the body
 * to the callback's own onSucceed(HttpResponse) and keeps the bean that callback passes on.
 */
package com.jc56.mall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.common.http.HttpResponse;
import com.jc56.mall.common.http.RequestError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonResultCallbackTest {

    private ResultMsgBean parse(String body) {
        // A one-element array lets the anonymous callback hand the bean out, because captured
        // locals must be effectively final.
        final ResultMsgBean[] got = new ResultMsgBean[1];
        new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                got[0] = bean;
            }

            @Override
            public void onError(RequestError error) {
            }
        }.onSucceed(new HttpResponse(body));
        return got[0];
    }

    @Test
    public void strayNullAndLineBreaksAreStripped() {
        ResultMsgBean bean = parse("null{\"result\":true,\"reason\":\"ok\",\r\n\"resultCode\":\"200\",\"resultInfo\":\"5\"}\r\nnull");
        assertTrue(bean.isResult());
        assertEquals("200", bean.getResultCode());
        assertEquals("5", bean.getResultInfo());
    }

    @Test
    public void unreadableBodyBecomesBusyFailure() {
        // A body that is not JSON still yields a bean: a failure with code 400.
        ResultMsgBean bean = parse("<html>502</html>");
        assertFalse(bean.isResult());
        assertEquals("400", bean.getResultCode());
        assertEquals("服务器忙,请稍候再试", bean.getReason());
    }
}
