/*
 * Holds the app's server endpoints as static strings that are built once, when the class is first
 * loaded. SERVER already ends in a query string, so most endpoints append an "&r=" route to it.
 * For example, LOGIN_API is SERVER followed by "&r=api/login". Several media and user endpoints
 * are absolute addresses that do not depend on SERVER.
 */
package com.fenvozo.parentclub.config;

public class AppConfig {

	/**
	 * The fields are not final, but the derived URLs copy SERVER's value when the class
	 * initialises, so changing SERVER later leaves them pointing at the old base.
	 */
	public static String SERVER = "http://portal.example/web/?t=1";
	
	/**
	 * A few endpoints, such as LOGOUT_API and GET_SERVER_DATE, write the same appId parameter
	 * directly into their string instead of using this field.
	 */
	public static String API = "&appId=1";   
	
	public static String REGIST_API = SERVER + "&r=api/reg";   
	
	public static String LOGIN_API = SERVER + "&r=api/login";
	
	public static String LOGOUT_API = SERVER + "&r=api/logout&appId=1";
	
	public static String ROSTERS_API = SERVER + "&r=api/reg/get-rosters";  
	
	public static String NOTIFY_API = SERVER + "&r=api/notif";
	
	public static String NOTIFY_DETAILS_API = SERVER + "&r=api/notif/show";
	
	/**
	 * The endpoints from here down to SEND_API use a separate absolute host and route, so they are
	 * not affected by SERVER.
	 */
	public static String PARENT_LIST_API = "http://media.example/growup/?r=api/user/getPickupPeopleInfo";
	
	public static String CONTACTS_API = "http://media.example/growup/?r=api/user";
	
	public static String BB_INFO_API = "http://media.example/growup/?r=api/user/getChildInfo"; 
	
	public static String PARENT_ADD_API = "http://media.example/growup/?r=api/user/regFetchParent"; 
	
	public static String PARENT_UPDATE_API = "http://media.example/growup/?r=api/user/editParentInfo";
	
	public static String BB_INFO_SAVE_API = "http://media.example/growup/?r=api/user/editChild";
	
	public static String CHAT_LIST_API = "http://media.example/growup/?r=api/exchange";
	
	/**
	 * SEND_API has the same value as CHAT_LIST_API.
	 */
	public static String SEND_API = "http://media.example/growup/?r=api/exchange";

    public static String KIDDY_SHOW_URL=SERVER+"&r=api/kiddy-show";

    public static String KIDDY_DELETE_URL=SERVER+"&r=api/kiddy-show/delete";

    public static String KIDDY_CREATE_URL=SERVER+"&r=api/kiddy-show/create";


    /**
     * All the media-create endpoints share one route and differ only in the appendTo value, which
     * names the item the upload is attached to.
     */
    public static String KIDDY_MEDIA_URL=SERVER+"&r=api/media/create&appendTo=KiddyShow";

    public static String KIDDY_LIKE_URL=SERVER+"&r=api/kiddy-show/like";

    public static String KIDDY_COMPLAINT_URL=SERVER+"&r=api/kiddy-show/complaint";

    public static String GET_FUN_TOPIC_CATE=SERVER+"&r=api/fun-topic-category";//获取分类;

    public static String FUN_TOPIC_T_CATE=SERVER+"&r=api/fun-topic-category/get-by-time";//获取分类;

    public static String GET_FUN_TOPIC=SERVER+"&r=api/fun-topic";//获取选择类型的话题

    public static String GET_FUN_TOPIC_COMMENT=SERVER+"&r=api/fun-topic/comment-list";

    public static String FUN_TOPIC_D_COMMENT=SERVER+"&r=api/fun-topic/comment-delete";

    public static String FUN_TOPIC_A_COMMENT=SERVER+"&r=api/fun-topic/comment-create";

    public static String FUN_TOPIC_A_MEDIA=SERVER+"&r=api/media/create&appendTo=FunTopicComment";

    public static String FUN_TOPIC_LIKE=SERVER+"&r=api/fun-topic/comment-like";

    public static String FUN_TOPIC_COMPLAINT=SERVER+"&r=api/fun-topic/comment-complaint";

     //兴趣课堂
    public static String GET_SCHOOL_TOPIC=SERVER+"&r=api/interesting-topic/school-topic-list";
    /**
     * Like the other derived endpoints, these leave out any token; callers such as MainActivity
     * add their own parameters after the string.
     */
    public static String GET_SYSTEM_TOPIC=SERVER+"&r=api/interesting-topic/system-topic-list";
    public static String QUICK_CREATE_TOPIC=SERVER+"&r=api/interesting-topic/quick-create";
    public static String CREATE_TOPIC=SERVER+"&r=api/interesting-topic/create";//对文章进行投稿
    public static String GET_FUN_TOPIC_LIST=SERVER+"&r=api/fun-topic/list";

    public static String GET_WONDER_TOPIC=SERVER+"&r=api/kiddy-wonder";
    public static String GET_WONDER_COMMENT=SERVER+"&r=api/kiddy-wonder/comment-list";
    public static String WONDER_A_COMMENT=SERVER+"&r=api/kiddy-wonder/comment-create";
    public static String WONDER_D_COMMENT=SERVER+"&r=api/kiddy-wonder/comment-delete";

    public static String WONDER_A_MEDIA=SERVER+"&r=api/media/create&appendTo=kiddyWonder";
    public static String WONDER_A_LIKE=SERVER+"&r=api/kiddy-wonder/like";
    public static String WONDER_COMPLAINT=SERVER+"&r=api/kiddy-wonder/complaint";

    public static String GET_CHILDREN_LIST_URL=SERVER+"&r=api/weekly-star/get-children-list";

    /**
     * The weekly-star endpoints all hang off one route prefix, so one of them is reached by adding
     * its action name to that prefix.
     */
    public static String WEEKLY_STAR_SEND_VOTE=SERVER+"&r=api/weekly-star/create-vote";
    public static String WEEKLY_STAR_VOTE_CHILDREN=SERVER+"&r=api/weekly-star/children-of-vote";

    public static String WEEKLY_STAR_VOTE=SERVER+"&r=api/weekly-star/vote";
    public static String WEEKLY_STAR_SHARE=SERVER+"&r=api/weekly-star/share";
    public static String WEEKLY_STAR_HIST=SERVER+"&r=api/weekly-star/get-vote-by-time";


	// 取服务器日期
	public static String GET_SERVER_DATE=SERVER+"&r=api/sys/get-sys-time&appId=1";
}
