/*
 * Turns server error codes into short Chinese messages and shows them to the user as toasts. Each
 * constructor fills the per-instance errMessageMap with one anonymous ErrMessage for each code,
 * then stores its argument in cxt. showErr looks up a code and calls the matching ErrMessage to
 * get the text. It stores that text in err and shows it only when cxt is a Fragment with a host
 * activity or an Activity. Resolving the login-expired code also clears stored user info through
 * UserInfoPreference, whether or not a toast is shown. Codes missing from the map are ignored.
 */
package com.obrirex.hunbasha.http;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.Context;
import android.widget.Toast;

import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a table from code to message that is built separately for every instance. HashMap.put
 * replaces the value of a key that is already present. So when a constructor registers a key more
 * than once, the last registration decides what showErr shows, and the earlier ones have no
 * effect.
 */
public class CheckErrString {

    /**
     * Typed as Object so that any of the four constructor argument types fits. showErr tells them
     * apart with instanceof at run time. Only a Fragment or an Activity leads to a toast; a
     * Service, a plain Context or null leaves the message only in err.
     */
    private Object cxt;
    /**
     * Holds the last resolved message and starts as a prompt to check a poor network connection.
     * It is assigned only in showErr and only when the code is found, so an unknown code leaves
     * the previous text in place.
     */
    private String err = "网络不好，请检查网络";
    /**
     * Package-private and filled only in the constructors. Keys are dotted codes such as
     * community.u_title_too_long, and values are ErrMessage callbacks. A callback is evaluated at
     * lookup time, not at registration, which is what lets an entry run a side effect.
     */
    Map<String, ErrMessage> errMessageMap = new HashMap<>();

    /**
     * Registers every code and then keeps the Activity in cxt. The map is filled separately in
     * each of the four constructors, so a code added here is known only to instances built through
     * this one. A new code has to be put in every constructor to be resolved whichever constructor
     * a caller picks. A null argument is accepted and stored, and showErr then resolves text but
     * shows nothing.
     */
    public CheckErrString(Activity cxt) {
        // Login-expired code. Unlike most entries, resolving it also changes stored state.
        errMessageMap.put("hapn.u_login", new ErrMessage() {
            @Override
            public String errMessage() {
                // Clears the stored user info each time this code is resolved. showErr calls
                // errMessage() before it checks cxt, so the clearing happens even when cxt is null
                // or no toast appears.
                UserInfoPreference.getIntence().clearUserInfo();
                // Message: the login has expired, please log in again.
                return "登录失效，请重新登录！";
            }
        });
        // Maps the key err_code to the literal text errmessage, so that text is what a toast would
        // show for this code.
        errMessageMap.put("err_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "errmessage";
            }
        });
        // Generic server failure. The text tells the user the server is having a temporary
        // problem.
        errMessageMap.put("hapn.fatal", new ErrMessage() {
            @Override
            public String errMessage() {
                return "服务器开小差啦~";
            }
        });

        // Parameter error for the community-list request. Many args_error keys below reuse the
        // same parameter-error text, so the toast alone does not tell which request was rejected.
        errMessageMap.put("community.u_getCommunityLists_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Parameter-error text for the request that filters communities by tag.
        errMessageMap.put("community.u_getCommunityByFcate_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });


        // Draft-not-found message. This key has no u_ segment, so it is a different entry from
        // community.u_community_is_null further down, which reports a deleted or missing post.
        errMessageMap.put("community.community_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "草稿不存在";
            }
        });
        // First put of this key, with the text "please select a draft first". The same key is put
        // again further down with the parameter-error text. That later put replaces this value, so
        // showErr shows parameter error for this code.
        errMessageMap.put("community.u_getCommunityInfo_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请先选择草稿";
            }
        });

        // Parameter error for adding a community post. The key is registered again below with the
        // same text, so the second put only replaces this string with an equal one.
        errMessageMap.put("community.u_addCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });


        // Posting is forbidden for this user.
        errMessageMap.put("community.u_nowAllowCreateTopic", new ErrMessage() {
            @Override
            public String errMessage() {
                return "禁止发帖";
            }
        });
        // The user has reached the daily posting limit.
        errMessageMap.put("community.u_topicIsMaxToday", new ErrMessage() {
            @Override
            public String errMessage() {
                return "当天发帖已达上限";
            }
        });
        // Only one post is allowed per hour; this code reports a second attempt inside that
        // window.
        errMessageMap.put("community.u_oneHourAfterCreateTopic", new ErrMessage() {
            @Override
            public String errMessage() {
                return "一小时内只能发帖一次";
            }
        });
        // Parameter error when publishing with arguments missing.
        errMessageMap.put("community.u_publishCommunity_args_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });

        // First put of this key, saying the user has been banned from replying. The key is put
        // again later with the shorter "replying forbidden" text, and that later value is the one
        // showErr resolves.
        errMessageMap.put("community.u_nowAllowCreateReply", new ErrMessage() {
            @Override
            public String errMessage() {
                return "您已被禁止回贴";
            }
        });

        // Second registration of the add-community parameter error. A HashMap keeps one value per
        // key, so the map does not grow here.
        errMessageMap.put("community.u_addCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Asks the user to choose a post type.
        errMessageMap.put("community.u_addCommunity_type_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请选择帖子类型";
            }
        });
        // Asks the user to fill in a title.
        errMessageMap.put("community.u_addCommunity_community_title_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写标题";
            }
        });
        // Content must not be empty.
        errMessageMap.put("community.u_addCommunity_content_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "内容不能为空";
            }
        });
        // Content is too long.
        errMessageMap.put("community.u_content_too_long", new ErrMessage() {
            @Override
            public String errMessage() {
                return "内容过长";
            }
        });
        // The reply content is empty.
        errMessageMap.put("community.u_reply_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "回复内容为空";
            }
        });

        // The title is too long.
        errMessageMap.put("community.u_title_too_long", new ErrMessage() {
            @Override
            public String errMessage() {
                return "标题过长";
            }
        });
        // A post may carry no more than two tags.
        errMessageMap.put("community.u_fcates_too_many", new ErrMessage() {
            @Override
            public String errMessage() {
                return "标签不能超过两个";
            }
        });
        // The image gallery is empty.
        errMessageMap.put("community.u_gallery_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图集为空";
            }
        });
        // Parameter error when deleting a community post.
        errMessageMap.put("community.u_delCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Reported as an illegal parameter, a different text from the plain parameter error used
        // by the args_error keys.
        errMessageMap.put("community.u_communityInvild", new ErrMessage() {
            @Override
            public String errMessage() {
                return "非法参数";
            }
        });

        // Topic parameter error. The same text is used for u_getForumInfoByEname_args_error
        // further down.
        errMessageMap.put("community.u_setForumFieldNum_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "话题参数错误";
            }
        });
        // The update failed.
        errMessageMap.put("community.u_community_num_cannot_update", new ErrMessage() {
            @Override
            public String errMessage() {
                return "更新失败";
            }
        });
        // Parameter error for the recommendations request.
        errMessageMap.put("community.u_getRecommends_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // The post has been deleted or does not exist.
        errMessageMap.put("community.u_community_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该贴子已被删除或不存在";
            }
        });

        // This key ends in erro and is a different string from u_getCommunityInfo_args_error. It
        // therefore keeps its own text, "parameter error, please select a post first", and the
        // later puts of the other key do not affect it.
        errMessageMap.put("community.u_getCommunityInfo_args_erro", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误，请先选择帖子";
            }
        });
        // Fetching the post's tags failed.
        errMessageMap.put("community.u_getCommunityFcates_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "帖子标签获取失败";
            }
        });
        // First of four puts of u_getReplyList_args_error, with the text "failed to load
        // comments". The next put of this key replaces it, and after the constructor the stored
        // value is the parameter-error text.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "评论信息获取失败";
            }
        });
        // Second put of u_getCommunityInfo_args_error. It replaces the select-a-draft text put
        // above, so showErr shows parameter error for this code.
        errMessageMap.put("community.u_getCommunityInfo_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Replaces the failed-to-load-comments text for this key with parameter error. The two
        // later puts of the key store the same text again.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // The reply does not exist or was deleted. The key starts with hapn and is looked up
        // exactly as written, so it is a different entry from community.u_reply_is_null, which
        // reports empty reply content.
        errMessageMap.put("hapn.reply_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该回复不存在或已被删除";
            }
        });

        // Parameter error for fetching a single reply.
        errMessageMap.put("community.u_getReplyInfo_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Third put of the reply-list key, with the same parameter-error text.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Last put of u_nowAllowCreateReply. Its "replying forbidden" text replaces the
        // banned-from-replying text put above.
        errMessageMap.put("community.u_nowAllowCreateReply", new ErrMessage() {
            @Override
            public String errMessage() {
                return "禁止回复";
            }
        });
        // Parameter error when adding a reply.
        errMessageMap.put("community.u_addReply_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // No user was found for the reply.
        errMessageMap.put("community.u_addReply_uid_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未找到该用户";
            }
        });
        // Asks the user to fill in the reply content.
        errMessageMap.put("community.u_addReply_content_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写回复内容";
            }
        });
        // Parameter error when adding a sub-reply.
        errMessageMap.put("community.u_addSubReply_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // The user does not exist.
        errMessageMap.put("community.u_addSubReply_uid_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户不存在";
            }
        });
        // The user being replied to does not exist. The uname variant below maps to the same text,
        // so the toast does not say which of the two fields the server rejected.
        errMessageMap.put("community.u_addSubReply_reply_uid_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "回复用户不存在";
            }
        });
        // Same text as the uid variant above.
        errMessageMap.put("community.u_addSubReply_reply_uname_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "回复用户不存在";
            }
        });
        // Asks the user to fill in the content.
        errMessageMap.put("community.u_addSubReply_content_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写内容";
            }
        });
        // Parameter error when deleting a reply.
        errMessageMap.put("community.u_delReply_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });

        // Parameter error when checking support (like) state.
        errMessageMap.put("community.u_checkSupport_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Type error for the data type of a support request.
        errMessageMap.put("community.u_addSupport_dataType_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "类型错误";
            }
        });
        // Parameter error when adding support.
        errMessageMap.put("community.u_addSupport_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Parameter error for reply settings.
        errMessageMap.put("community.u_setReplySetting_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Fourth and last put of the reply-list key, so parameter error is the value kept.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Image codes start here: image not found.
        errMessageMap.put("image.u_failedFoundFile", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图片未找到";
            }
        });
        // Image type not allowed.
        errMessageMap.put("image.u_illegalFileFormat", new ErrMessage() {
            @Override
            public String errMessage() {
                return "非法图片类型";
            }
        });
        // Image too large.
        errMessageMap.put("image.u_imageTooBig", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图片过大";
            }
        });
        // Image upload failed.
        errMessageMap.put("image.u_failedToUpload", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图片上传失败";
            }
        });
        // Asks the user to choose a city.
        errMessageMap.put("community.u_getNormalForums_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请选择城市";
            }
        });
        // Generic community arguments code, mapped to parameter error.
        errMessageMap.put("community.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Asks the user to choose hot posts within a given city.
        errMessageMap.put("community.u_getHotCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请选择指定城市下的热点帖子";
            }
        });

        // Topic parameter error when a forum is looked up by name.
        errMessageMap.put("community.u_getForumInfoByEname_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "话题参数错误";
            }
        });
        /***************************SMS************************************/
        errMessageMap.put("sms.u_send_often", new ErrMessage() {
            @Override
            public String errMessage() {
                // SMS sent too often; the user should try again later. The put for this key sits
                // on the line just under the SMS banner.
                return "短信发送过于频繁，稍后再试";
            }
        });
        // Wrong phone number format for SMS. user.u_phone_error below uses the same text under a
        // different key.
        errMessageMap.put("sms.u_phone_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号格式错误";
            }
        });
        // First put of user.u_code, with the text "verification code wrong". It is put again below
        // with the same text.
        errMessageMap.put("user.u_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码错误";
            }
        });
        // The account or password is wrong.
        errMessageMap.put("user.u_account_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号或密码错误";
            }
        });
        // Login failed.
        errMessageMap.put("user.u_web_login_err", new ErrMessage() {
            @Override
            public String errMessage() {
                return "登录失败";
            }
        });
        // The account is banned from logging in.
        errMessageMap.put("user.u_user_ban", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该账号已被禁止登录";
            }
        });
        // A required parameter is empty.
        errMessageMap.put("user.u_args_empty", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数为空";
            }
        });
        // Wrong format for the phone number or email address.
        errMessageMap.put("user.u_args_format_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号或邮箱格式错误";
            }
        });
        // Same phone-format text as sms.u_phone_error, registered under the user prefix.
        errMessageMap.put("user.u_phone_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号格式错误";
            }
        });
        // Verification failed.
        errMessageMap.put("user.u_check_failed", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证失败";
            }
        });
        // First put of user.u_args with parameter error. A second put below stores the same text.
        errMessageMap.put("user.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // First put of user.third_is_null, saying user info was not obtained and asking the user
        // to bind again. The later put replaces it with the third-party user info text.
        errMessageMap.put("user.third_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到用户信息,请重新绑定";
            }
        });
        // First put of user.u_third_openid_or_token_null, saying user info was not obtained. The
        // later put replaces it with the third-party authorization text.
        errMessageMap.put("user.u_third_openid_or_token_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到用户信息";
            }
        });

        // Automatic registration failed. The key is put twice with the same text.
        errMessageMap.put("user.u_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "自动注册失败";
            }
        });
        // Second put of user.u_code. The text is unchanged, so the lookup result stays the same.
        errMessageMap.put("user.u_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码错误";
            }
        });

        // Wrong username format.
        errMessageMap.put("user.u_uname_illegal", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户名格式错误";
            }
        });
        // The password does not meet the rules.
        errMessageMap.put("user.u_pwd_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "密码不符合规范";
            }
        });
        // The username is already taken.
        errMessageMap.put("user.u_user_name_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该用户名已被使用";
            }
        });
        // Last put of user.third_is_null, so showErr shows that third-party user info was not
        // obtained.
        errMessageMap.put("user.third_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到第三方用户信息";
            }
        });
        // The login type is wrong.
        errMessageMap.put("user.u_thirdTypeInvild", new ErrMessage() {
            @Override
            public String errMessage() {
                return "登录类型错误";
            }
        });
        // Last put of user.u_third_openid_or_token_null, so showErr shows that third-party
        // authorization info was not obtained.
        errMessageMap.put("user.u_third_openid_or_token_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到第三方授权信息";
            }
        });

        // Repeat of user.u_fail with the same text.
        errMessageMap.put("user.u_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "自动注册失败";
            }
        });
        // Repeat of user.u_args with the same parameter-error text.
        errMessageMap.put("user.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Emails are being sent too often.
        errMessageMap.put("email.u_send_often", new ErrMessage() {
            @Override
            public String errMessage() {
                return "邮箱发送频繁";
            }
        });
        // Parameter error for SMS requests.
        errMessageMap.put("sms.u_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Illegal user for SMS.
        errMessageMap.put("sms.u_userInvild", new ErrMessage() {
            @Override
            public String errMessage() {
                return "非法用户";
            }
        });
        // This user has already bound a phone.
        errMessageMap.put("sms.u_user_bounded", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该用户已经绑定了手机";
            }
        });
        // This phone number is already bound. user.phone_already_bind and user.u_phone_bound below
        // map to the same text.
        errMessageMap.put("sms.u_phone_bounded", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该手机号已经被绑定";
            }
        });
        // The username already exists. This is a separate key from user.u_user_name_exists above,
        // which has its own wording.
        errMessageMap.put("user.u_uname_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户名已存在 ";
            }
        });
        // Sending the email failed.
        errMessageMap.put("user.u_send_mail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "邮箱发送失败";
            }
        });
        // The email verification code is wrong.
        errMessageMap.put("user.u_email_code_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码错误";
            }
        });
        // The verification code has expired.
        errMessageMap.put("user.u_email_code_overtime", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码超时";
            }
        });
        // The account does not exist. user.u_user_not_exist and user.u_user_notfound below show
        // the same text.
        errMessageMap.put("user.u_not_register", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号不存在";
            }
        });
        // Same account-not-found text under another key.
        errMessageMap.put("user.u_user_not_exist", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号不存在";
            }
        });
        // Asks the user to fill in the content when the activation-code request is missing
        // arguments.
        errMessageMap.put("user.u_getActivationByCode_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写内容";
            }
        });
        // The account is in an abnormal state.
        errMessageMap.put("user.u_setting_notfound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号状态异常";
            }
        });
        // Third key mapped to the account-not-found text.
        errMessageMap.put("user.u_user_notfound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号不存在";
            }
        });

        // The phone number is already registered.
        errMessageMap.put("user.u_user_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号已注册";
            }
        });
        // The user has not accepted the agreement.
        errMessageMap.put("user.u_agreement_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未同意协议";
            }
        });
        // The phone number is already bound.
        errMessageMap.put("user.phone_already_bind", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该手机号已经被绑定";
            }
        });
        // Same already-bound text under another key.
        errMessageMap.put("user.u_phone_bound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该手机号已经被绑定";
            }
        });
        errMessageMap.put("user.u_qq_empty", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请输入QQ号";
            }
        });
        // Asks the user to enter the verification code.
        errMessageMap.put("api.u_input_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请输入验证码";
            }
        });
        // Coupon codes start here: parameter error.
        errMessageMap.put("cash_coupon.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // The cash coupon does not exist.
        errMessageMap.put("cash_coupon.u_cash_coupon_not_found", new ErrMessage() {
            @Override
            public String errMessage() {
                return "现金券不存在";
            }
        });
        // Redemption of the cash coupon has not started yet.
        errMessageMap.put("cash_coupon.u_receive_not_start", new ErrMessage() {
            @Override
            public String errMessage() {
                return "现金券还未开始兑换";
            }
        });
        // Redemption of the cash coupon has ended.
        errMessageMap.put("cash_coupon.u_receive_end", new ErrMessage() {
            @Override
            public String errMessage() {
                return "现金券兑换已经结束";
            }
        });
        // No stock is left.
        errMessageMap.put("cash_coupon.u_cash_coupon_is_out", new ErrMessage() {
            @Override
            public String errMessage() {
                return "没有库存了";
            }
        });
        // The user has not bound a phone. It is placed among the coupon codes but keeps the user
        // prefix.
        errMessageMap.put("user.u_phone_not_bind", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户没有绑定手机";
            }
        });
        // The redemption count for one phone number is over the limit.
        errMessageMap.put("cash_coupon.u_exchange_limit", new ErrMessage() {
            @Override
            public String errMessage() {
                return "同一个手机号兑换数量超限";
            }
        });
        // Not enough points.
        errMessageMap.put("cash_coupon.u_integral_lack", new ErrMessage() {
            @Override
            public String errMessage() {
                return "积分不足";
            }
        });
        // No booking at the wedding expo, or no order at the show.
        errMessageMap.put("cash_coupon.u_for_expo", new ErrMessage() {
            @Override
            public String errMessage() {
                return "没有预约到婚博会或者展会没有订单";
            }
        });
        // No booking with this merchant.
        errMessageMap.put("cash_coupon.u_for_normal", new ErrMessage() {
            @Override
            public String errMessage() {
                return "没有预约该商家";
            }
        });

        // The old password is wrong.
        errMessageMap.put("user.u_old_psw_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "原密码错误";
            }
        });
        // The user does not exist.
        errMessageMap.put("user.u_not_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户不存在";
            }
        });
        // The two passwords do not match.
        errMessageMap.put("user.u_pwd_diff", new ErrMessage() {
            @Override
            public String errMessage() {
                return "两次密码不一致";
            }
        });
        // Verification error, a different text from the verification-failed message of
        // user.u_check_failed.
        errMessageMap.put("user.u_failed", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证错误";
            }
        });
        // The username is not valid.
        errMessageMap.put("user.u_uname_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户名不合法";
            }
        });
        // The email address is not valid.
        errMessageMap.put("user.u_email_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "邮箱不合法";
            }
        });
        // The list does not exist. It is the only inventory code in the table.
        errMessageMap.put("inventory.u_inventory_notfound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "清单不存在";
            }
        });

        // Stores the Activity reference. The instance keeps it for as long as the instance is
        // reachable, and showErr reads it on every call.
        this.cxt = cxt;
    }

    /**
     * Registers the codes the same way for a fragment caller. cxt becomes an android.app.Fragment,
     * and showErr resolves it to the fragment's host activity only at toast time.
     */
    public CheckErrString(Fragment cxt) {
        // Login-expired entry for fragment callers. Resolving it clears stored user info even when
        // the fragment is detached and no toast can be shown.
        errMessageMap.put("hapn.u_login", new ErrMessage() {
            @Override
            public String errMessage() {
                // Side effect of the lookup itself. It runs before showErr checks whether the
                // fragment has a host activity.
                UserInfoPreference.getIntence().clearUserInfo();
                return "登录失效，请重新登录！";
            }
        });
        // Maps err_code to the literal text errmessage.
        errMessageMap.put("err_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "errmessage";
            }
        });
        // Generic server failure message.
        errMessageMap.put("hapn.fatal", new ErrMessage() {
            @Override
            public String errMessage() {
                return "服务器开小差啦~";
            }
        });

        errMessageMap.put("community.u_getCommunityLists_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_getCommunityByFcate_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });


        // Draft-not-found text. It is a separate key from community.u_community_is_null below.
        errMessageMap.put("community.community_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "草稿不存在";
            }
        });
        // Select-a-draft text that the put of the same key further down replaces with parameter
        // error.
        errMessageMap.put("community.u_getCommunityInfo_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请先选择草稿";
            }
        });

        // Add-community parameter error. It is put again below with the same text.
        errMessageMap.put("community.u_addCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });


        errMessageMap.put("community.u_nowAllowCreateTopic", new ErrMessage() {
            @Override
            public String errMessage() {
                return "禁止发帖";
            }
        });
        errMessageMap.put("community.u_topicIsMaxToday", new ErrMessage() {
            @Override
            public String errMessage() {
                return "当天发帖已达上限";
            }
        });
        errMessageMap.put("community.u_oneHourAfterCreateTopic", new ErrMessage() {
            @Override
            public String errMessage() {
                return "一小时内只能发帖一次";
            }
        });
        errMessageMap.put("community.u_publishCommunity_args_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });

        // Banned-from-replying text that the later put of this key replaces with "replying
        // forbidden".
        errMessageMap.put("community.u_nowAllowCreateReply", new ErrMessage() {
            @Override
            public String errMessage() {
                return "您已被禁止回贴";
            }
        });

        // Repeat put of the add-community parameter error.
        errMessageMap.put("community.u_addCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_addCommunity_type_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请选择帖子类型";
            }
        });
        errMessageMap.put("community.u_addCommunity_community_title_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写标题";
            }
        });
        errMessageMap.put("community.u_addCommunity_content_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "内容不能为空";
            }
        });
        errMessageMap.put("community.u_content_too_long", new ErrMessage() {
            @Override
            public String errMessage() {
                return "内容过长";
            }
        });
        errMessageMap.put("community.u_reply_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "回复内容为空";
            }
        });

        errMessageMap.put("community.u_title_too_long", new ErrMessage() {
            @Override
            public String errMessage() {
                return "标题过长";
            }
        });
        errMessageMap.put("community.u_fcates_too_many", new ErrMessage() {
            @Override
            public String errMessage() {
                // No more than two tags; the limit is enforced by the server, and only the message
                // text is held here.
                return "标签不能超过两个";
            }
        });
        errMessageMap.put("community.u_gallery_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图集为空";
            }
        });
        errMessageMap.put("community.u_delCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_communityInvild", new ErrMessage() {
            @Override
            public String errMessage() {
                return "非法参数";
            }
        });

        errMessageMap.put("community.u_setForumFieldNum_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "话题参数错误";
            }
        });
        errMessageMap.put("community.u_community_num_cannot_update", new ErrMessage() {
            @Override
            public String errMessage() {
                return "更新失败";
            }
        });
        errMessageMap.put("community.u_getRecommends_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_community_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该贴子已被删除或不存在";
            }
        });

        // Key ending in erro, kept as its own entry with "parameter error, please select a post
        // first".
        errMessageMap.put("community.u_getCommunityInfo_args_erro", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误，请先选择帖子";
            }
        });
        errMessageMap.put("community.u_getCommunityFcates_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "帖子标签获取失败";
            }
        });
        // First of four puts of u_getReplyList_args_error. Its failed-to-load-comments text does
        // not survive the later puts.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "评论信息获取失败";
            }
        });
        // Replaces the select-a-draft text for u_getCommunityInfo_args_error with parameter error.
        errMessageMap.put("community.u_getCommunityInfo_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Second put of the reply-list key; from here on its value is parameter error.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Reply missing or deleted, looked up under the hapn prefix.
        errMessageMap.put("hapn.reply_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该回复不存在或已被删除";
            }
        });

        errMessageMap.put("community.u_getReplyInfo_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Third put of the reply-list key, same text.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Final value for u_nowAllowCreateReply in this constructor: replying forbidden.
        errMessageMap.put("community.u_nowAllowCreateReply", new ErrMessage() {
            @Override
            public String errMessage() {
                return "禁止回复";
            }
        });
        errMessageMap.put("community.u_addReply_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_addReply_uid_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未找到该用户";
            }
        });
        errMessageMap.put("community.u_addReply_content_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写回复内容";
            }
        });
        errMessageMap.put("community.u_addSubReply_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_addSubReply_uid_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户不存在";
            }
        });
        // Replied-to user missing. The uname variant below shares this text.
        errMessageMap.put("community.u_addSubReply_reply_uid_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "回复用户不存在";
            }
        });
        errMessageMap.put("community.u_addSubReply_reply_uname_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "回复用户不存在";
            }
        });
        errMessageMap.put("community.u_addSubReply_content_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写内容";
            }
        });
        errMessageMap.put("community.u_delReply_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });

        errMessageMap.put("community.u_checkSupport_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_addSupport_dataType_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "类型错误";
            }
        });
        errMessageMap.put("community.u_addSupport_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_setReplySetting_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Last put of the reply-list key; parameter error is what fragment callers see.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Image codes: not found, illegal type, too large, upload failed.
        errMessageMap.put("image.u_failedFoundFile", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图片未找到";
            }
        });
        errMessageMap.put("image.u_illegalFileFormat", new ErrMessage() {
            @Override
            public String errMessage() {
                return "非法图片类型";
            }
        });
        errMessageMap.put("image.u_imageTooBig", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图片过大";
            }
        });
        errMessageMap.put("image.u_failedToUpload", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图片上传失败";
            }
        });
        errMessageMap.put("community.u_getNormalForums_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请选择城市";
            }
        });
        errMessageMap.put("community.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_getHotCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请选择指定城市下的热点帖子";
            }
        });

        errMessageMap.put("community.u_getForumInfoByEname_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "话题参数错误";
            }
        });
        /***************************SMS************************************/
        errMessageMap.put("sms.u_send_often", new ErrMessage() {
            @Override
            public String errMessage() {
                // SMS sent too often. This is the SMS code under the banner comment above.
                return "短信发送过于频繁，稍后再试";
            }
        });
        errMessageMap.put("sms.u_phone_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号格式错误";
            }
        });
        // First put of user.u_code; the repeat below has the same text.
        errMessageMap.put("user.u_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码错误";
            }
        });
        errMessageMap.put("user.u_account_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号或密码错误";
            }
        });
        errMessageMap.put("user.u_web_login_err", new ErrMessage() {
            @Override
            public String errMessage() {
                return "登录失败";
            }
        });
        errMessageMap.put("user.u_user_ban", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该账号已被禁止登录";
            }
        });
        errMessageMap.put("user.u_args_empty", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数为空";
            }
        });
        errMessageMap.put("user.u_args_format_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号或邮箱格式错误";
            }
        });
        errMessageMap.put("user.u_phone_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号格式错误";
            }
        });
        errMessageMap.put("user.u_check_failed", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证失败";
            }
        });
        errMessageMap.put("user.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Replaced further down by the third-party user info text for this key.
        errMessageMap.put("user.third_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到用户信息,请重新绑定";
            }
        });
        // Replaced further down by the third-party authorization text for this key.
        errMessageMap.put("user.u_third_openid_or_token_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到用户信息";
            }
        });

        errMessageMap.put("user.u_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "自动注册失败";
            }
        });
        // Repeat of user.u_code with unchanged text.
        errMessageMap.put("user.u_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码错误";
            }
        });

        errMessageMap.put("user.u_uname_illegal", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户名格式错误";
            }
        });
        errMessageMap.put("user.u_pwd_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "密码不符合规范";
            }
        });
        errMessageMap.put("user.u_user_name_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该用户名已被使用";
            }
        });
        // Final value for user.third_is_null in this constructor.
        errMessageMap.put("user.third_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到第三方用户信息";
            }
        });
        errMessageMap.put("user.u_thirdTypeInvild", new ErrMessage() {
            @Override
            public String errMessage() {
                return "登录类型错误";
            }
        });
        // Final value for user.u_third_openid_or_token_null in this constructor.
        errMessageMap.put("user.u_third_openid_or_token_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到第三方授权信息";
            }
        });

        // Repeat of user.u_fail with the same auto-registration-failed text.
        errMessageMap.put("user.u_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "自动注册失败";
            }
        });
        // Repeat of user.u_args with the same parameter-error text.
        errMessageMap.put("user.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("email.u_send_often", new ErrMessage() {
            @Override
            public String errMessage() {
                return "邮箱发送频繁";
            }
        });
        errMessageMap.put("sms.u_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("sms.u_userInvild", new ErrMessage() {
            @Override
            public String errMessage() {
                return "非法用户";
            }
        });
        errMessageMap.put("sms.u_user_bounded", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该用户已经绑定了手机";
            }
        });
        // Phone already bound. Three keys in the table map to this text.
        errMessageMap.put("sms.u_phone_bounded", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该手机号已经被绑定";
            }
        });
        errMessageMap.put("user.u_uname_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户名已存在 ";
            }
        });
        errMessageMap.put("user.u_send_mail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "邮箱发送失败";
            }
        });
        errMessageMap.put("user.u_email_code_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码错误";
            }
        });
        errMessageMap.put("user.u_email_code_overtime", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码超时";
            }
        });
        // Account-not-found text, shared by three keys.
        errMessageMap.put("user.u_not_register", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号不存在";
            }
        });
        errMessageMap.put("user.u_user_not_exist", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号不存在";
            }
        });
        errMessageMap.put("user.u_getActivationByCode_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写内容";
            }
        });
        errMessageMap.put("user.u_setting_notfound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号状态异常";
            }
        });
        errMessageMap.put("user.u_user_notfound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号不存在";
            }
        });

        errMessageMap.put("user.u_user_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号已注册";
            }
        });
        errMessageMap.put("user.u_agreement_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未同意协议";
            }
        });
        errMessageMap.put("user.phone_already_bind", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该手机号已经被绑定";
            }
        });
        errMessageMap.put("user.u_phone_bound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该手机号已经被绑定";
            }
        });
        errMessageMap.put("user.u_qq_empty", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请输入QQ号";
            }
        });
        errMessageMap.put("api.u_input_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请输入验证码";
            }
        });
        // Coupon codes for fragment callers, same set as in the Activity constructor.
        errMessageMap.put("cash_coupon.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("cash_coupon.u_cash_coupon_not_found", new ErrMessage() {
            @Override
            public String errMessage() {
                return "现金券不存在";
            }
        });
        errMessageMap.put("cash_coupon.u_receive_not_start", new ErrMessage() {
            @Override
            public String errMessage() {
                return "现金券还未开始兑换";
            }
        });
        errMessageMap.put("cash_coupon.u_receive_end", new ErrMessage() {
            @Override
            public String errMessage() {
                return "现金券兑换已经结束";
            }
        });
        errMessageMap.put("cash_coupon.u_cash_coupon_is_out", new ErrMessage() {
            @Override
            public String errMessage() {
                return "没有库存了";
            }
        });
        errMessageMap.put("user.u_phone_not_bind", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户没有绑定手机";
            }
        });
        errMessageMap.put("cash_coupon.u_exchange_limit", new ErrMessage() {
            @Override
            public String errMessage() {
                return "同一个手机号兑换数量超限";
            }
        });
        errMessageMap.put("cash_coupon.u_integral_lack", new ErrMessage() {
            @Override
            public String errMessage() {
                return "积分不足";
            }
        });
        errMessageMap.put("cash_coupon.u_for_expo", new ErrMessage() {
            @Override
            public String errMessage() {
                return "没有预约到婚博会或者展会没有订单";
            }
        });
        errMessageMap.put("cash_coupon.u_for_normal", new ErrMessage() {
            @Override
            public String errMessage() {
                return "没有预约该商家";
            }
        });

        errMessageMap.put("user.u_old_psw_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "原密码错误";
            }
        });
        errMessageMap.put("user.u_not_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户不存在";
            }
        });
        errMessageMap.put("user.u_pwd_diff", new ErrMessage() {
            @Override
            public String errMessage() {
                return "两次密码不一致";
            }
        });
        errMessageMap.put("user.u_failed", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证错误";
            }
        });
        errMessageMap.put("user.u_uname_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户名不合法";
            }
        });
        errMessageMap.put("user.u_email_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "邮箱不合法";
            }
        });
        // List-not-found message, the last entry before cxt is stored.
        errMessageMap.put("inventory.u_inventory_notfound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "清单不存在";
            }
        });
        // Stores the fragment, not its activity. The host activity is looked up anew on each
        // showErr call, so a fragment that attaches later can still show toasts.
        this.cxt = cxt;
    }

    /**
     * Registers the codes for a Service caller. showErr has branches only for Fragment and
     * Activity, so an instance built here stores the resolved text in err and runs lookup side
     * effects, such as clearing user info on hapn.u_login, but shows no toast.
     */
    public CheckErrString(Service cxt) {
        // For service callers this entry is the main visible effect of showErr: the stored user
        // info is cleared even though nothing is displayed.
        errMessageMap.put("hapn.u_login", new ErrMessage() {
            @Override
            public String errMessage() {
                // Runs on lookup, independent of the toast branches that a Service never enters.
                UserInfoPreference.getIntence().clearUserInfo();
                return "登录失效，请重新登录！";
            }
        });
        // Maps err_code to the literal text errmessage.
        errMessageMap.put("err_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "errmessage";
            }
        });
        errMessageMap.put("hapn.fatal", new ErrMessage() {
            @Override
            public String errMessage() {
                return "服务器开小差啦~";
            }
        });

        errMessageMap.put("community.u_getCommunityLists_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_getCommunityByFcate_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });

        // Draft-not-found entry. The blank-line layout differs from the other constructors, but
        // the keys are put in the same order.
        errMessageMap.put("community.community_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "草稿不存在";
            }
        });
        // Select-a-draft text that the later put of this key overrides with parameter error.
        errMessageMap.put("community.u_getCommunityInfo_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请先选择草稿";
            }
        });

        errMessageMap.put("community.u_addCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });

        errMessageMap.put("community.u_nowAllowCreateTopic", new ErrMessage() {
            @Override
            public String errMessage() {
                return "禁止发帖";
            }
        });
        errMessageMap.put("community.u_topicIsMaxToday", new ErrMessage() {
            @Override
            public String errMessage() {
                return "当天发帖已达上限";
            }
        });
        errMessageMap.put("community.u_oneHourAfterCreateTopic", new ErrMessage() {
            @Override
            public String errMessage() {
                return "一小时内只能发帖一次";
            }
        });
        errMessageMap.put("community.u_publishCommunity_args_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });

        // Banned-from-replying text that the later put of this key overrides with "replying
        // forbidden".
        errMessageMap.put("community.u_nowAllowCreateReply", new ErrMessage() {
            @Override
            public String errMessage() {
                return "您已被禁止回贴";
            }
        });

        // Repeat of the add-community parameter error with equal text.
        errMessageMap.put("community.u_addCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_addCommunity_type_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请选择帖子类型";
            }
        });
        errMessageMap.put("community.u_addCommunity_community_title_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写标题";
            }
        });
        errMessageMap.put("community.u_addCommunity_content_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "内容不能为空";
            }
        });
        errMessageMap.put("community.u_content_too_long", new ErrMessage() {
            @Override
            public String errMessage() {
                return "内容过长";
            }
        });
        errMessageMap.put("community.u_reply_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "回复内容为空";
            }
        });

        errMessageMap.put("community.u_title_too_long", new ErrMessage() {
            @Override
            public String errMessage() {
                return "标题过长";
            }
        });
        errMessageMap.put("community.u_fcates_too_many", new ErrMessage() {
            @Override
            public String errMessage() {
                return "标签不能超过两个";
            }
        });
        errMessageMap.put("community.u_gallery_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图集为空";
            }
        });
        errMessageMap.put("community.u_delCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_communityInvild", new ErrMessage() {
            @Override
            public String errMessage() {
                return "非法参数";
            }
        });

        errMessageMap.put("community.u_setForumFieldNum_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "话题参数错误";
            }
        });
        errMessageMap.put("community.u_community_num_cannot_update", new ErrMessage() {
            @Override
            public String errMessage() {
                return "更新失败";
            }
        });
        errMessageMap.put("community.u_getRecommends_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_community_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该贴子已被删除或不存在";
            }
        });

        // Separate erro key with "parameter error, please select a post first".
        errMessageMap.put("community.u_getCommunityInfo_args_erro", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误，请先选择帖子";
            }
        });
        errMessageMap.put("community.u_getCommunityFcates_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "帖子标签获取失败";
            }
        });
        // First reply-list put; this text is replaced by parameter error two entries down.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "评论信息获取失败";
            }
        });
        // Parameter error becomes the value for u_getCommunityInfo_args_error from here on.
        errMessageMap.put("community.u_getCommunityInfo_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Second reply-list put; parameter error from here on.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("hapn.reply_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该回复不存在或已被删除";
            }
        });

        errMessageMap.put("community.u_getReplyInfo_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Third reply-list put with the same text.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Final "replying forbidden" value for u_nowAllowCreateReply.
        errMessageMap.put("community.u_nowAllowCreateReply", new ErrMessage() {
            @Override
            public String errMessage() {
                return "禁止回复";
            }
        });
        errMessageMap.put("community.u_addReply_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_addReply_uid_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未找到该用户";
            }
        });
        errMessageMap.put("community.u_addReply_content_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写回复内容";
            }
        });
        errMessageMap.put("community.u_addSubReply_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_addSubReply_uid_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户不存在";
            }
        });
        errMessageMap.put("community.u_addSubReply_reply_uid_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "回复用户不存在";
            }
        });
        errMessageMap.put("community.u_addSubReply_reply_uname_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "回复用户不存在";
            }
        });
        errMessageMap.put("community.u_addSubReply_content_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写内容";
            }
        });
        errMessageMap.put("community.u_delReply_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });

        errMessageMap.put("community.u_checkSupport_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_addSupport_dataType_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "类型错误";
            }
        });
        errMessageMap.put("community.u_addSupport_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_setReplySetting_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Last reply-list put in this constructor.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("image.u_failedFoundFile", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图片未找到";
            }
        });
        errMessageMap.put("image.u_illegalFileFormat", new ErrMessage() {
            @Override
            public String errMessage() {
                return "非法图片类型";
            }
        });
        errMessageMap.put("image.u_imageTooBig", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图片过大";
            }
        });
        errMessageMap.put("image.u_failedToUpload", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图片上传失败";
            }
        });
        errMessageMap.put("community.u_getNormalForums_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请选择城市";
            }
        });
        errMessageMap.put("community.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_getHotCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请选择指定城市下的热点帖子";
            }
        });

        errMessageMap.put("community.u_getForumInfoByEname_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "话题参数错误";
            }
        });
        /***************************SMS************************************/
        errMessageMap.put("sms.u_send_often", new ErrMessage() {
            @Override
            public String errMessage() {
                // SMS sent too often; try again later.
                return "短信发送过于频繁，稍后再试";
            }
        });
        errMessageMap.put("sms.u_phone_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号格式错误";
            }
        });
        // First put of user.u_code.
        errMessageMap.put("user.u_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码错误";
            }
        });
        errMessageMap.put("user.u_account_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号或密码错误";
            }
        });
        errMessageMap.put("user.u_web_login_err", new ErrMessage() {
            @Override
            public String errMessage() {
                return "登录失败";
            }
        });
        errMessageMap.put("user.u_user_ban", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该账号已被禁止登录";
            }
        });
        errMessageMap.put("user.u_args_empty", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数为空";
            }
        });
        errMessageMap.put("user.u_args_format_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号或邮箱格式错误";
            }
        });
        errMessageMap.put("user.u_phone_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号格式错误";
            }
        });
        errMessageMap.put("user.u_check_failed", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证失败";
            }
        });
        errMessageMap.put("user.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Overridden further down by the third-party user info text.
        errMessageMap.put("user.third_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到用户信息,请重新绑定";
            }
        });
        // Overridden further down by the third-party authorization text.
        errMessageMap.put("user.u_third_openid_or_token_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到用户信息";
            }
        });

        errMessageMap.put("user.u_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "自动注册失败";
            }
        });
        // Second put of user.u_code, equal text.
        errMessageMap.put("user.u_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码错误";
            }
        });

        errMessageMap.put("user.u_uname_illegal", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户名格式错误";
            }
        });
        errMessageMap.put("user.u_pwd_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "密码不符合规范";
            }
        });
        errMessageMap.put("user.u_user_name_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该用户名已被使用";
            }
        });
        // Final user.third_is_null value for service callers.
        errMessageMap.put("user.third_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到第三方用户信息";
            }
        });
        errMessageMap.put("user.u_thirdTypeInvild", new ErrMessage() {
            @Override
            public String errMessage() {
                return "登录类型错误";
            }
        });
        // Final user.u_third_openid_or_token_null value for service callers.
        errMessageMap.put("user.u_third_openid_or_token_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到第三方授权信息";
            }
        });

        // Repeat of user.u_fail.
        errMessageMap.put("user.u_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "自动注册失败";
            }
        });
        // Repeat of user.u_args.
        errMessageMap.put("user.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("email.u_send_often", new ErrMessage() {
            @Override
            public String errMessage() {
                return "邮箱发送频繁";
            }
        });
        errMessageMap.put("sms.u_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("sms.u_userInvild", new ErrMessage() {
            @Override
            public String errMessage() {
                return "非法用户";
            }
        });
        errMessageMap.put("sms.u_user_bounded", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该用户已经绑定了手机";
            }
        });
        errMessageMap.put("sms.u_phone_bounded", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该手机号已经被绑定";
            }
        });
        errMessageMap.put("user.u_uname_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户名已存在 ";
            }
        });
        errMessageMap.put("user.u_send_mail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "邮箱发送失败";
            }
        });
        errMessageMap.put("user.u_email_code_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码错误";
            }
        });
        errMessageMap.put("user.u_email_code_overtime", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码超时";
            }
        });
        errMessageMap.put("user.u_not_register", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号不存在";
            }
        });
        errMessageMap.put("user.u_user_not_exist", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号不存在";
            }
        });
        errMessageMap.put("user.u_getActivationByCode_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写内容";
            }
        });
        errMessageMap.put("user.u_setting_notfound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号状态异常";
            }
        });
        errMessageMap.put("user.u_user_notfound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号不存在";
            }
        });

        errMessageMap.put("user.u_user_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号已注册";
            }
        });
        errMessageMap.put("user.u_agreement_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未同意协议";
            }
        });
        errMessageMap.put("user.phone_already_bind", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该手机号已经被绑定";
            }
        });
        errMessageMap.put("user.u_phone_bound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该手机号已经被绑定";
            }
        });
        errMessageMap.put("user.u_qq_empty", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请输入QQ号";
            }
        });
        errMessageMap.put("api.u_input_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请输入验证码";
            }
        });
        // Cash coupon codes for service callers.
        errMessageMap.put("cash_coupon.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("cash_coupon.u_cash_coupon_not_found", new ErrMessage() {
            @Override
            public String errMessage() {
                return "现金券不存在";
            }
        });
        errMessageMap.put("cash_coupon.u_receive_not_start", new ErrMessage() {
            @Override
            public String errMessage() {
                return "现金券还未开始兑换";
            }
        });
        errMessageMap.put("cash_coupon.u_receive_end", new ErrMessage() {
            @Override
            public String errMessage() {
                return "现金券兑换已经结束";
            }
        });
        errMessageMap.put("cash_coupon.u_cash_coupon_is_out", new ErrMessage() {
            @Override
            public String errMessage() {
                return "没有库存了";
            }
        });
        errMessageMap.put("user.u_phone_not_bind", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户没有绑定手机";
            }
        });
        errMessageMap.put("cash_coupon.u_exchange_limit", new ErrMessage() {
            @Override
            public String errMessage() {
                return "同一个手机号兑换数量超限";
            }
        });
        errMessageMap.put("cash_coupon.u_integral_lack", new ErrMessage() {
            @Override
            public String errMessage() {
                return "积分不足";
            }
        });
        errMessageMap.put("cash_coupon.u_for_expo", new ErrMessage() {
            @Override
            public String errMessage() {
                return "没有预约到婚博会或者展会没有订单";
            }
        });
        errMessageMap.put("cash_coupon.u_for_normal", new ErrMessage() {
            @Override
            public String errMessage() {
                return "没有预约该商家";
            }
        });

        errMessageMap.put("user.u_old_psw_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "原密码错误";
            }
        });
        errMessageMap.put("user.u_not_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户不存在";
            }
        });
        errMessageMap.put("user.u_pwd_diff", new ErrMessage() {
            @Override
            public String errMessage() {
                return "两次密码不一致";
            }
        });
        errMessageMap.put("user.u_failed", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证错误";
            }
        });
        errMessageMap.put("user.u_uname_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户名不合法";
            }
        });
        errMessageMap.put("user.u_email_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "邮箱不合法";
            }
        });
        // List-not-found message, the last entry before cxt is stored.
        errMessageMap.put("inventory.u_inventory_notfound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "清单不存在";
            }
        });
        // Stores the Service. showErr's instanceof checks do not match it, so no toast follows for
        // instances built here.
        this.cxt = cxt;
    }

    /**
     * Chosen by overload resolution when the argument's static type is Context. An Activity passed
     * through a Context-typed variable lands here rather than in the Activity constructor. showErr
     * tests the run-time type, so that Activity still reaches the Activity branch, while any other
     * Context shows nothing.
     */
    public CheckErrString(Context cxt) {
        // Login-expired entry; its user-info clearing runs on lookup whatever kind of Context was
        // given.
        errMessageMap.put("hapn.u_login", new ErrMessage() {
            @Override
            public String errMessage() {
                // Clears stored user info before showErr examines cxt.
                UserInfoPreference.getIntence().clearUserInfo();
                return "登录失效，请重新登录！";
            }
        });
        // Maps err_code to the literal text errmessage.
        errMessageMap.put("err_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "errmessage";
            }
        });
        // Generic server failure message.
        errMessageMap.put("hapn.fatal", new ErrMessage() {
            @Override
            public String errMessage() {
                return "服务器开小差啦~";
            }
        });

        errMessageMap.put("community.u_getCommunityLists_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_getCommunityByFcate_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });


        // Draft-not-found text, separate from community.u_community_is_null.
        errMessageMap.put("community.community_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "草稿不存在";
            }
        });
        // Overridden by the parameter-error put of the same key further down.
        errMessageMap.put("community.u_getCommunityInfo_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请先选择草稿";
            }
        });

        // Add-community parameter error; the repeat below stores the same text.
        errMessageMap.put("community.u_addCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });


        errMessageMap.put("community.u_nowAllowCreateTopic", new ErrMessage() {
            @Override
            public String errMessage() {
                return "禁止发帖";
            }
        });
        errMessageMap.put("community.u_topicIsMaxToday", new ErrMessage() {
            @Override
            public String errMessage() {
                return "当天发帖已达上限";
            }
        });
        errMessageMap.put("community.u_oneHourAfterCreateTopic", new ErrMessage() {
            @Override
            public String errMessage() {
                return "一小时内只能发帖一次";
            }
        });
        errMessageMap.put("community.u_publishCommunity_args_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });

        // Overridden by the later "replying forbidden" put of this key.
        errMessageMap.put("community.u_nowAllowCreateReply", new ErrMessage() {
            @Override
            public String errMessage() {
                return "您已被禁止回贴";
            }
        });

        // Repeat of the add-community parameter error.
        errMessageMap.put("community.u_addCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_addCommunity_type_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请选择帖子类型";
            }
        });
        errMessageMap.put("community.u_addCommunity_community_title_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写标题";
            }
        });
        errMessageMap.put("community.u_addCommunity_content_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "内容不能为空";
            }
        });
        errMessageMap.put("community.u_content_too_long", new ErrMessage() {
            @Override
            public String errMessage() {
                return "内容过长";
            }
        });
        errMessageMap.put("community.u_reply_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "回复内容为空";
            }
        });

        errMessageMap.put("community.u_title_too_long", new ErrMessage() {
            @Override
            public String errMessage() {
                return "标题过长";
            }
        });
        errMessageMap.put("community.u_fcates_too_many", new ErrMessage() {
            @Override
            public String errMessage() {
                return "标签不能超过两个";
            }
        });
        errMessageMap.put("community.u_gallery_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图集为空";
            }
        });
        errMessageMap.put("community.u_delCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_communityInvild", new ErrMessage() {
            @Override
            public String errMessage() {
                return "非法参数";
            }
        });

        errMessageMap.put("community.u_setForumFieldNum_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "话题参数错误";
            }
        });
        errMessageMap.put("community.u_community_num_cannot_update", new ErrMessage() {
            @Override
            public String errMessage() {
                return "更新失败";
            }
        });
        errMessageMap.put("community.u_getRecommends_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_community_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该贴子已被删除或不存在";
            }
        });

        // Separate erro key with "parameter error, please select a post first".
        errMessageMap.put("community.u_getCommunityInfo_args_erro", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误，请先选择帖子";
            }
        });
        errMessageMap.put("community.u_getCommunityFcates_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "帖子标签获取失败";
            }
        });
        // First reply-list put; replaced by parameter error below.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "评论信息获取失败";
            }
        });
        // Parameter error replaces the select-a-draft text for this key.
        errMessageMap.put("community.u_getCommunityInfo_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Second reply-list put, parameter error.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Reply missing or deleted, under the hapn prefix.
        errMessageMap.put("hapn.reply_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该回复不存在或已被删除";
            }
        });

        errMessageMap.put("community.u_getReplyInfo_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Third reply-list put, same text.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Final "replying forbidden" value for u_nowAllowCreateReply.
        errMessageMap.put("community.u_nowAllowCreateReply", new ErrMessage() {
            @Override
            public String errMessage() {
                return "禁止回复";
            }
        });
        errMessageMap.put("community.u_addReply_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_addReply_uid_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未找到该用户";
            }
        });
        errMessageMap.put("community.u_addReply_content_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写回复内容";
            }
        });
        errMessageMap.put("community.u_addSubReply_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_addSubReply_uid_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户不存在";
            }
        });
        errMessageMap.put("community.u_addSubReply_reply_uid_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "回复用户不存在";
            }
        });
        errMessageMap.put("community.u_addSubReply_reply_uname_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "回复用户不存在";
            }
        });
        errMessageMap.put("community.u_addSubReply_content_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写内容";
            }
        });
        errMessageMap.put("community.u_delReply_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });

        errMessageMap.put("community.u_checkSupport_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_addSupport_dataType_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "类型错误";
            }
        });
        errMessageMap.put("community.u_addSupport_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_setReplySetting_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Last reply-list put in this constructor.
        errMessageMap.put("community.u_getReplyList_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Image codes: not found, illegal type, too large, upload failed.
        errMessageMap.put("image.u_failedFoundFile", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图片未找到";
            }
        });
        errMessageMap.put("image.u_illegalFileFormat", new ErrMessage() {
            @Override
            public String errMessage() {
                return "非法图片类型";
            }
        });
        errMessageMap.put("image.u_imageTooBig", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图片过大";
            }
        });
        errMessageMap.put("image.u_failedToUpload", new ErrMessage() {
            @Override
            public String errMessage() {
                return "图片上传失败";
            }
        });
        errMessageMap.put("community.u_getNormalForums_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请选择城市";
            }
        });
        errMessageMap.put("community.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("community.u_getHotCommunity_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请选择指定城市下的热点帖子";
            }
        });

        errMessageMap.put("community.u_getForumInfoByEname_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "话题参数错误";
            }
        });
        /***************************SMS************************************/
        errMessageMap.put("sms.u_send_often", new ErrMessage() {
            @Override
            public String errMessage() {
                // SMS sent too often; try again later.
                return "短信发送过于频繁，稍后再试";
            }
        });
        errMessageMap.put("sms.u_phone_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号格式错误";
            }
        });
        // First put of user.u_code.
        errMessageMap.put("user.u_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码错误";
            }
        });
        errMessageMap.put("user.u_account_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号或密码错误";
            }
        });
        errMessageMap.put("user.u_web_login_err", new ErrMessage() {
            @Override
            public String errMessage() {
                return "登录失败";
            }
        });
        errMessageMap.put("user.u_user_ban", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该账号已被禁止登录";
            }
        });
        errMessageMap.put("user.u_args_empty", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数为空";
            }
        });
        errMessageMap.put("user.u_args_format_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号或邮箱格式错误";
            }
        });
        errMessageMap.put("user.u_phone_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号格式错误";
            }
        });
        errMessageMap.put("user.u_check_failed", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证失败";
            }
        });
        errMessageMap.put("user.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        // Replaced further down by the third-party user info text.
        errMessageMap.put("user.third_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到用户信息,请重新绑定";
            }
        });
        // Replaced further down by the third-party authorization text.
        errMessageMap.put("user.u_third_openid_or_token_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到用户信息";
            }
        });

        errMessageMap.put("user.u_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "自动注册失败";
            }
        });
        // Second put of user.u_code with unchanged text.
        errMessageMap.put("user.u_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码错误";
            }
        });

        errMessageMap.put("user.u_uname_illegal", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户名格式错误";
            }
        });
        errMessageMap.put("user.u_pwd_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "密码不符合规范";
            }
        });
        errMessageMap.put("user.u_user_name_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该用户名已被使用";
            }
        });
        // Final user.third_is_null value for this constructor.
        errMessageMap.put("user.third_is_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到第三方用户信息";
            }
        });
        errMessageMap.put("user.u_thirdTypeInvild", new ErrMessage() {
            @Override
            public String errMessage() {
                return "登录类型错误";
            }
        });
        // Final user.u_third_openid_or_token_null value for this constructor.
        errMessageMap.put("user.u_third_openid_or_token_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未获取到第三方授权信息";
            }
        });

        // Repeat of user.u_fail.
        errMessageMap.put("user.u_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "自动注册失败";
            }
        });
        // Repeat of user.u_args.
        errMessageMap.put("user.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("email.u_send_often", new ErrMessage() {
            @Override
            public String errMessage() {
                return "邮箱发送频繁";
            }
        });
        errMessageMap.put("sms.u_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("sms.u_userInvild", new ErrMessage() {
            @Override
            public String errMessage() {
                return "非法用户";
            }
        });
        errMessageMap.put("sms.u_user_bounded", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该用户已经绑定了手机";
            }
        });
        errMessageMap.put("sms.u_phone_bounded", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该手机号已经被绑定";
            }
        });
        errMessageMap.put("user.u_uname_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户名已存在 ";
            }
        });
        errMessageMap.put("user.u_send_mail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "邮箱发送失败";
            }
        });
        errMessageMap.put("user.u_email_code_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码错误";
            }
        });
        errMessageMap.put("user.u_email_code_overtime", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证码超时";
            }
        });
        errMessageMap.put("user.u_not_register", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号不存在";
            }
        });
        errMessageMap.put("user.u_user_not_exist", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号不存在";
            }
        });
        errMessageMap.put("user.u_getActivationByCode_args_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请填写内容";
            }
        });
        errMessageMap.put("user.u_setting_notfound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号状态异常";
            }
        });
        errMessageMap.put("user.u_user_notfound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "账号不存在";
            }
        });

        errMessageMap.put("user.u_user_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "手机号已注册";
            }
        });
        errMessageMap.put("user.u_agreement_null", new ErrMessage() {
            @Override
            public String errMessage() {
                return "未同意协议";
            }
        });
        errMessageMap.put("user.phone_already_bind", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该手机号已经被绑定";
            }
        });
        errMessageMap.put("user.u_phone_bound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "该手机号已经被绑定";
            }
        });
        errMessageMap.put("user.u_qq_empty", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请输入QQ号";
            }
        });
        errMessageMap.put("api.u_input_code", new ErrMessage() {
            @Override
            public String errMessage() {
                return "请输入验证码";
            }
        });
        // Cash coupon codes for Context callers.
        errMessageMap.put("cash_coupon.u_args", new ErrMessage() {
            @Override
            public String errMessage() {
                return "参数错误";
            }
        });
        errMessageMap.put("cash_coupon.u_cash_coupon_not_found", new ErrMessage() {
            @Override
            public String errMessage() {
                return "现金券不存在";
            }
        });
        errMessageMap.put("cash_coupon.u_receive_not_start", new ErrMessage() {
            @Override
            public String errMessage() {
                return "现金券还未开始兑换";
            }
        });
        errMessageMap.put("cash_coupon.u_receive_end", new ErrMessage() {
            @Override
            public String errMessage() {
                return "现金券兑换已经结束";
            }
        });
        errMessageMap.put("cash_coupon.u_cash_coupon_is_out", new ErrMessage() {
            @Override
            public String errMessage() {
                return "没有库存了";
            }
        });
        errMessageMap.put("user.u_phone_not_bind", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户没有绑定手机";
            }
        });
        errMessageMap.put("cash_coupon.u_exchange_limit", new ErrMessage() {
            @Override
            public String errMessage() {
                return "同一个手机号兑换数量超限";
            }
        });
        errMessageMap.put("cash_coupon.u_integral_lack", new ErrMessage() {
            @Override
            public String errMessage() {
                return "积分不足";
            }
        });
        errMessageMap.put("cash_coupon.u_for_expo", new ErrMessage() {
            @Override
            public String errMessage() {
                return "没有预约到婚博会或者展会没有订单";
            }
        });
        errMessageMap.put("cash_coupon.u_for_normal", new ErrMessage() {
            @Override
            public String errMessage() {
                return "没有预约该商家";
            }
        });

        errMessageMap.put("user.u_old_psw_error", new ErrMessage() {
            @Override
            public String errMessage() {
                return "原密码错误";
            }
        });
        errMessageMap.put("user.u_not_exists", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户不存在";
            }
        });
        errMessageMap.put("user.u_pwd_diff", new ErrMessage() {
            @Override
            public String errMessage() {
                return "两次密码不一致";
            }
        });
        errMessageMap.put("user.u_failed", new ErrMessage() {
            @Override
            public String errMessage() {
                return "验证错误";
            }
        });
        errMessageMap.put("user.u_uname_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "用户名不合法";
            }
        });
        errMessageMap.put("user.u_email_fail", new ErrMessage() {
            @Override
            public String errMessage() {
                return "邮箱不合法";
            }
        });
        // List-not-found message, the last entry before cxt is stored.
        errMessageMap.put("inventory.u_inventory_notfound", new ErrMessage() {
            @Override
            public String errMessage() {
                return "清单不存在";
            }
        });
        // Stores the Context. Only a run-time Activity (Fragment is not a Context) leads to a
        // toast in showErr.
        this.cxt = cxt;
    }
    /**
     * Resolves a server code and, when possible, shows its text. Worked example: with cxt an
     * Activity, showErr("community.u_title_too_long") finds the entry, sets err to the
     * title-too-long text and calls showToast on it. showErr("unknown") finds nothing and returns
     * with err and the screen unchanged. A null errStr also finds nothing, because HashMap.get
     * accepts a null key and no null key is ever put.
     */
    public void showErr(String errStr) {
        // One hash lookup. For keys registered more than once, the entry found is the one put last
        // in the constructor.
        ErrMessage errMessage = errMessageMap.get(errStr);
        // Codes without an entry end here, so no lookup side effect or toast happens for them.
        if (errMessage != null) {
            // Calling errMessage() is the step where hapn.u_login clears user info. The text is
            // stored in err before any context check, so err is updated even when nothing is
            // shown.
            err = errMessage.errMessage();
            // Shows nothing when no context was stored. The second test compares the resolved
            // message text held in err, not the code, against hapn.u_data_not_changed.
            if (cxt != null&&!err.equals("hapn.u_data_not_changed")) {
                // A Fragment is not a Context, so only this branch can handle it. It goes through
                // the host activity instead of calling a method on the fragment.
                if (cxt instanceof Fragment) {
                    // Uses the fragment's host activity as the toast context. getActivity() is
                    // null while the fragment is detached, and then no toast is shown.
                    Activity host = ((Fragment) cxt).getActivity();
                    if (host != null) {
                        // Short-duration toast shown with the host activity as its context.
                        Toast.makeText(host, err, Toast.LENGTH_SHORT).show();
                    }
                } else if (cxt instanceof Activity) {
                    ((BaseActivity) cxt).showToast(err);
                }
            }
        }
    }

    /**
     * Callback that returns the text for one code. Being a method rather than a stored string lets
     * an entry run code at lookup time, as hapn.u_login does to clear user info.
     */
    private interface ErrMessage {
        /**
         * Called once per successful lookup in showErr. Its return value becomes err and, for
         * fragment or activity contexts, the toast text.
         */
        String errMessage();
    }

}
