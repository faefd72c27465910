/*
 * Wraps an HTTP API failure as an unchecked exception that carries an integer code and a
 * user-facing message. The two-argument constructor turns the code into that message through
 * getApiExceptionMessage: codes 140500–141000 go through switchSms, codes 10001–10230 go through
 * switchLoginSms, a few single codes get their own text, and anything else keeps the caller's
 * detailMessage. Building an exception for either expired-account code also calls exitLogin on
 * BaseLibConfig.mIExtPlugin, so constructing one has a side effect.
 */
package com.solletia.component.http.exception;

import com.solletia.component.config.BaseLibConfig;

public class ApiException extends RuntimeException {

    /**
     * Codes 140501–140516 fall inside the 140500–141000 range, so their messages come from
     * switchSms.
     */
    public static final int UNKNOWN = 140501;//未知问题
    public static final int ARGS_ERROR = 140502;//参数错误
    public static final int PHONE_ERROR = 140503;//手机格式错误
    public static final int TEST_PHONE = 140504;//测试手机号码，不需要发送验证码
    public static final int PHONE_BLACK = 140505;//手机号不能接受验证码
    public static final int SEND_OFTEN = 140506;//发送太频繁
    public static final int U_ARGS_REQUIRED = 140507;//必填参数不能为空
    public static final int U_USERINVILD = 140508;//该用户不存在
    public static final int U_USER_BOUNDED = 140509;//该用户已经绑定手机
    public static final int U_PHONE_BOUNDED = 140510;//该手机号已经被绑定
    public static final int U_EXISTS = 140511;//该手机号已被注册
    public static final int U_ARGS_ERR = 140512;//参数错误
    public static final int U_INPUT_ERR = 140513;//参数错误
    public static final int U_ARGS_EMPTY = 140514;//参数为空
    public static final int IMPLNOTFOUND = 140515;//未选择运营商
    public static final int CODE_ERR = 140516;//验证码不正确
    //登录
    public static final int ERROR_PCODE = 10001;//图形验证码错误
    public static final int ERROR_VCODE = 10002;//手机验证码错误
    public static final int ERROR_UESER_NAME = 10003;//用户名错误
    public static final int ERROR_PASSWORD = 10004;//错误的密码
    public static final int ADDRESS_ZISE = 10011;//地址只能添加10个
    public static final int SAME_NICKNAME = 10012;//重复昵称
    public static final int ACCOUNT_CLOSE = 10013;//此账号已经被冻结
    /**
     * At 1004 this sits outside the 10001–10230 login range, so a dedicated branch in
     * getApiExceptionMessage handles it, with the same text and logout as TOKEN_EXPIRED.
     */
    public static final int ACCOUNT_EXPIRED = 1004;//此账号已经过期
    public static final int TOKEN_ERROR = 10015;//登录超时
    public static final int TOKEN_EXPIRED = 10017;//此账号已过期
    public static final int INVALID_PHONE = 10018;//无效的手机号码

    public static final int REGISTER_ACCOUNT_FAIL = 10201;//注册账号失败
    public static final int MOBILE_BIND_FAILED = 10221;//手机绑定失败
    public static final int MOBILE_UNBIND_FAILED = 10222;//手机解绑失败

    //  上传视频错误码
    public static final int UPLOAD_VIDEO_IN_TRANS = 50006;                      // 转码中
    public static final int UPLOAD_VIDEO_CAN_NOT_FIND_VIDEO_ID = 50001;         // 找不到视频ID

    //店铺
    public static final int STORE_CLOSE = 30019;//店铺关闭


    /**
     * 1001 下架
     */
    public static final int ALBUM_TAKE_OFF = 1001;

    /**
     * 30001 下架
     */
    public static final int STORE_TAKE_OFF = 30001;
    /**
     * 用户发帖超限
     */
    public static final int POST_LIMIT_REACHED = 111012;

    //订单转让
    /**
     * 未开启支付宝
     */
    public static final int ORDER_TRANSFER_NO_BIND_ALIPAY_ERROR = 50800;

    /**
     * 转让用户未合法化
     */
    public static final int ORDER_TRANSFER_USER_NOT_LEGALIZED_ERROR = 50801;

    /**
     * 当前步骤不应该请求此接口
     */
    public static final int ORDER_TRANSFER_STEP_ERROR = 50802;

    /**
     * 转让信息已存在
     */
    public static final int ORDER_TRANSFER_ACTIVITY_EXISTED = 50803;

    /**
     * Stays 0 when the single-argument constructor is used, unless setCode is called later.
     */
    private int mCode;

    /**
     * Returns the text for codes in the 140500–141000 range.
     */
    private static String switchSms(int code) {
        // Any code in the range without a case, such as 140600, yields this empty string instead
        // of the caller's detailMessage.
        String message = "";
        switch (code) {
            case UNKNOWN:
                message = "未知问题";
                break;
            case ARGS_ERROR:
                message = "参数错误";
                break;
            case CODE_ERR:
                message = "验证码错误";
                break;
            case PHONE_ERROR:
                message = "手机格式错误";
                break;
            case IMPLNOTFOUND:
                message = "未选择运营商";
                break;
            case TEST_PHONE:
                message = "测试手机号，不需发送";
                break;
            case PHONE_BLACK:
                message = "黑名单手机号";
                break;
            case SEND_OFTEN:
                message = "发送太频繁";
                break;
            case U_ARGS_REQUIRED:
                message = "必填参数不能为空";
                break;
            case U_USERINVILD:
                message = "该用户不存在";
                break;
            case U_USER_BOUNDED:
                message = "用户已经绑定手机";
                break;
            case U_PHONE_BOUNDED:
                message = "该手机号已经被绑定";
                break;
            case U_EXISTS:
                message = "该手机号已被注册";
                break;
            case U_ARGS_ERR:
                message = "参数错误";
                break;
            case U_INPUT_ERR:
                message = "参数错误";
                break;
            case U_ARGS_EMPTY:
                message = "参数为空";
                break;
            default:
                break;
        }

        return message;
    }

    /**
     * Returns the text for codes in the 10001–10230 range; unmatched codes there also yield an
     * empty string.
     */
    private static String switchLoginSms(int code) {
        String message = "";
        switch (code) {
            case ERROR_PCODE:
                message = "图形验证码错误";
                break;
            case ERROR_VCODE:
                message = "手机验证码错误";
                break;
            // Both cases fall through to one shared message, so 10003 and 10004 look identical to
            // the user.
            case ERROR_UESER_NAME:
            case ERROR_PASSWORD:
                message = "账号或密码错误";
                break;
            case ADDRESS_ZISE:
                message = "用户地址限制10个";
                break;
            case SAME_NICKNAME:
                message = "该昵称已存在";
                break;
            case ACCOUNT_CLOSE:
                message = "此账号已被冻结";
                break;
            case TOKEN_ERROR:
                message = "登录超时请重新登录";
                break;
            case TOKEN_EXPIRED:
                message =  "帐号过期，请重新登录";
                // Runs while the exception is being constructed, so just creating an ApiException
                // with 10017 logs the user out.
                BaseLibConfig.mIExtPlugin.exitLogin();
                break;
            case INVALID_PHONE:
                message = "手机号码格式不正确";
                break;

            case REGISTER_ACCOUNT_FAIL:
                message = "用户注册失败";
                break;
            case MOBILE_BIND_FAILED:
                message = "手机绑定失败";
                break;
            case MOBILE_UNBIND_FAILED:
                message = "手机解绑失败";
                break;
            default:
                break;
        }

        return message;
    }

    /**
     * Uses the message as given and applies no code mapping.
     */
    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public ApiException(int code, String detailMessage) {
        // The message is built by a static helper because this(...) must be the first statement,
        // before mCode can be set.
        this(getApiExceptionMessage(detailMessage, code));
        // Keeps the raw code even when the mapped message is empty.
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int mCode) {
        this.mCode = mCode;
    }


    /**
     * 转换异常
     */
    private static String getApiExceptionMessage(String detailMessage, int code) {
        String message;

        // Both upload-video codes produce an empty message whatever detailMessage was passed, for
        // example 50001 gives an empty string.
        if ((code == UPLOAD_VIDEO_IN_TRANS) || (code == UPLOAD_VIDEO_CAN_NOT_FIND_VIDEO_ID)) {
            return "";
        }

        // The range checks run before the single-code checks. A code such as 10005 lands in
        // switchLoginSms and comes back empty rather than falling back to detailMessage.
        if (code >= 140500 && code <= 141000) {
            message = switchSms(code);
        } else if (code >= 10001 && code <= 10230) {
            message = switchLoginSms(code);
        } else if (code == STORE_TAKE_OFF) {// 店铺信息不存在
            message = "店铺信息不存在";
        } else if (code == STORE_CLOSE) {
            message = "店铺已关闭";
        } else if (code == ALBUM_TAKE_OFF) {// 相册下架
            message = "相册已下架";
        } else if (code == POST_LIMIT_REACHED) {
            message = "您今天发帖已经达到上限了哦";
        } else if (code == ACCOUNT_EXPIRED) {
            message = "帐号过期，请重新登录";
            // Logs out during construction, like the TOKEN_EXPIRED case.
            BaseLibConfig.mIExtPlugin.exitLogin();
        } else {
            // Codes outside every known range or constant, for example 404, keep the
            // server-supplied text.
            message = detailMessage;
        }

        return message;
    }
}
