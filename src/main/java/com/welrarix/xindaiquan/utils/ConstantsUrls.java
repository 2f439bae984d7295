package com.welrarix.xindaiquan.utils;

/*

All interface addresses
 */

public class ConstantsUrls {
    /**
     * Host
     */
    public static final String HOST = "https://api.example";

    /**
     * Get login verification code
     */
    public static final String SMSCODE = HOST + "/Home/Register/getSMS";

    /**
     * Check verification code
     */
    public static final String VERIFYSMSCODE = HOST + "/Home/Register/checkPhoneCode";

    /**
     * Register
     */
    public static final String REGISTER = HOST + "/Home/Register/register";

    /**
     * Password forgotten
     */
    public static final String FORGETPW = HOST + "/Home/Register/forgetPasswd";

    /**
     * Complete information
     */
    public static final String COMPLETE = HOST + "/Home/Register/completeInfo";

    /**
     * Log out
     */
    public static final String LOGOUT = HOST + "/Home/Login/exitLogin";

    /**
     * Get regions
     */
    public static final String AREAS = HOST + "/Home/Register/regionList";

    /**
     * Get profession
     */
    public static final String BUS = HOST + "/Home/Register/proSel";

    /**
     * Generate token
     */
    public static final String TOKEN = HOST + "/Home/Login/generateToken";

    /**
     * Login
     */
    public static final String LOGIN = HOST + "/Home/Login/login";

    /**
     * Wechat login
     */
    public static final String WX_LOGIN = HOST + "/home/login/wxlogin";


    /**
     * My own center
     */
    public static final String MINE_CENTER = HOST + "/home/my/ownCenter";


    /**
     * My VIP status
     */
    public static final String VIP_CENTER = HOST + "/home/my/myVipStatus";

    /**
     * User moments paging data
     */
    public static final String MONMENT_LIST = HOST + "/Home/Index/getUserMomentsPagingData";

    /**
     * My moments
     */
    public static final String MY_MONMENT = HOST + "/Home/Moments/momentList";

    /**
     * Order list
     */
    public static final String ORDER_LIST = HOST + "/home/my/orderFormList";

    /**
     * Order details
     */
    public static final String ORDER_DETAILS = HOST + "/home/my/orderFormDetail";

    /**
     * VIP product list
     */
    public static final String VIP_PRODUCT = HOST + "/home/my/vipShopDetailList";

    /**
     * Generate payment information for an order
     */
    public static final String GEN_PAY_INFO = HOST + "/home/my/orderFormToPay";

    /**
     * Create an order
     */
    public static final String GEN_ORDER = HOST + "/home/my/createOrderForm";

    /**
     * Update the order after a successful payment
     */
    public static final String PAY_SUCCESS = HOST + "/home/my/paySuccessUpdateOrderForm";

    /**
     * User homepage
     */
    public static final String PEOPLE_INFO = HOST + "/Home/Index/homepage";


    /**
     * Friend application list
     */
    public static final String NEW_FRIEND = HOST + "/Home/Friends/applyFriendList";

    /**
     * Handle a friend application
     */
    public static final String DEAL_FRIENDS = HOST + "/Home/Friends/dealFriendApply";

    /**
     * Delete friend
     */
    public static final String EDL_FRIEND = HOST + "/Home/Friends/delFriend";

    /**
     * Move to blacklist
     */
    public static final String BLACK_TO_FRIEND = HOST + "/Home/Friends/blockFriend";

    /**
     * Remove from blacklist
     */
    public static final String CANCEL_BLACK_FRIEND = HOST + "/Home/Friends/unBlock";

    /**
     * Check whether a friend can be added
     */
    public static final String CAN_FRIEND = HOST + "/Home/Friends/canAddFriend";

    /**
     * Apply to add a new friend
     */
    public static final String ADD_NEW_FRIEND = HOST + "/Home/Friends/applyFriend";

    /**
     * Nearby people
     */
    public static final String NEAR_PEOPLE = HOST + "/Home/Index/peopleNearby";

    /**
     * Nearby dynamics
     */
    public static final String NEAR_DYNAMICS = HOST + "/Home/Index/nearByDynamics";

    /**
     * Dynamic details
     */
    public static final String DYNAMIC_DETAILS = HOST + "/Home/Index/dynamicDetails";

    /**
     * My black list
     */
    public static final String BLACK_FRIEND_LIST = HOST + "/home/blacklist/getBlackList";

    /**
     * Personal information modification
     */
    public static final String EDITINFO = HOST + "/home/my/changeMyInfo";


    /**
     * Apply
     */
    public static final String ADD_FRIEND = HOST + "/Home/Friends/applyFriend";

    /**
     * People details
     */
    public static final String MONMENT_TOP = HOST + "/Home/Index/peopleDetails";

    /**
     * Upload moments cover
     */
    public static final String MONMENT_TOP_BG = HOST + "/Home/Member/uploadCover";

    /**
     * Comment on a moment
     */
    public static final String PINGLUN_MONMENT = HOST + "/Home/Moments/commentMoment";

    /**
     * Like a moment
     */
    public static final String LOVE_MONMENT = HOST + "/Home/Moments/thumbMoment";

    /**
     * Like a moment comment
     */
    public static final String LOVE_REPLY_MONMENT = HOST + "/Home/Moments/momentCommentThumb";

    /**
     * My friends
     */
    public static final String MYFRIEND = HOST + "/Home/Friends/myFriends";

    /**
     * Publish moment
     */
    public static final String PUBLISH_MOMENT = HOST + "/Home/Moments/pubMoments";

    /**
     * Add to favorites
     */
    public static final String ADD_TO_SHOUCANG = HOST + "/Home/Moments/collectMoments";

    /**
     * Search
     */
    public static final String SEARCH_FRIENDS = HOST + "/Home/Index/search";

    /**
     * New friends count
     */
    public static final String MEW_FRIEND_COUNT = HOST + "/Home/friends/newFriendsCount";

    /**
     * Get my favorites
     */
    public static final String MY_SHOUCANG = HOST + "/Home/Moments/myCollectList";

    /**
     * Common upload
     */
    public static final String UPLOAD = HOST + "/Home/Member/commonUpload";

    /**
     * Phone book
     */
    public static final String CONTACTS = HOST + "/home/my/phoneBook";

    /**
     * Screen target
     */
    public static final String screenTarget = HOST + "/home/moments/screenTarget";

    /**
     * Comment list
     */
    public static final String showCommentList = HOST + "/home/moments/showCommentList";

    /**
     * Not read comments
     */
    public static final String showNotRedComments = HOST + "/home/moments/showNotRedComments";

    /**
     * Delete Comment
     */
    public static final String deletePinLun = HOST + "/Home/Moments/commentDeletion";

    /**
     * Cancel collection
     */
    public static final String CANCEL_SHOUCANG = HOST + "/Home/Moments/delCollection";

    /**
     * Cancel collection by moment id
     */
    public static final String CANCEL_FAVORATE = HOST + "/home/moments/delCollectionByMomentId";

    /**
     * Delete moment
     */
    public static final String DEL_MOMENT = HOST + "/Home/Moments/delMoment";

    /**
     * Complaint
     */
    public static final String COMPLAINT = HOST + "/Home/Index/complaint";

    /**
     * Complaint reasons
     */
    public static final String CASE = HOST + "/home/Complaint/getComplaintReason";

    /**
     * Delete application
     */
    public static final String DEL_APPLY = HOST + "/home/friends/deleteFriendApply";

    /**
     * Obtaining sensitive words
     */
    public static final String SENSITIVE = HOST + "/home/tool/sensitive";

    /**
     * Get index banners
     */
    public static final String BANNERS = HOST + "/Home/Index/getIndexBanner";


    /**
     * My page
     */
    public static final String MINE = HOST + "/home/my/index";

    /**
     * Check version update
     */
    public static final String CHECK_UPDATA = HOST + "/home/tool/checkUpdate";

    /**
     * Check VIP
     */
    public static final String CHECKVIP = HOST + "/home/my/checkVip";

    /**
     * ID authentication
     */
    public static final String CARDIDENT = HOST + "/home/my/cardIdent";

    /**
     * Check user signature
     */
    public static final String CHECK_USER = HOST + "/Home/IM/checkUserSig";

    /**
     * Appeal
     */
    public static final String APPEAL = HOST + "/home/complaint/appeal";

    /**
     * Spread
     */
    public static final String SHARE = HOST + "/home/tool/spread";

    /**
     * About
     */
    public static final String ABOUT_DETAILES = HOST + "/home/tool/about";

    /**
     * Help list
     */
    public static final String HELP_LIST = HOST + "/home/help/helpList";

    /**
     * Help article
     */
    public static final String HELP_DETAILS = HOST + "/home/help/helpArticle";

    /**
     * Auto renewal of vip
     */
    public static final String AUTO = HOST + "/home/my/autoRenew";

    /**
     * My complaint
     */
    public static final String COMPLAIN_LIST = HOST + "/home/my/complaintList";

    /**
     * Complaint details
     */
    public static final String COMPLAIN_DETAILES = HOST + "/home/complaint/complaintDetail";

    /**
     * Generate the private map key for voice and video
     */
    public static final String PRIVEAT_MAPKEY = HOST + "/home/rtc/genPrivateMapKey";

    /**
     * Poster
     */
    public static final String POSTER = HOST + "/home/my/poster";

    /**
     * Get user information by account
     */
    public static final String GET_ID_BY_ACC = HOST + "/home/index/homepageByAccount";

    /**
     * Pin to top
     */
    public static final String TO_TOP = HOST + "/home/Friends/top";

    /**
     * Pinned group list
     */
    public static final String TOPGROUPLIST = HOST + "/home/group/getlist";

    /**
     * Pin a group to the top
     */
    public static final String GROUPTOTOP = HOST + "/home/group/add";

    /**
     * Remove a pinned group
     */
    public static final String CANCELGROUPTOTOP = HOST + "/home/group/del";

    /**
     * System messages
     */
    public static final String SYS_MSG = HOST + "/home/message/getMessageList";

    /**
     * System Message Details
     */
    public static final String SYS_MSG_DETAILS = HOST + "/home/Message/showMessageDetail";

}
