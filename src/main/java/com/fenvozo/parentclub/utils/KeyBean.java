/*
 * String keys for values kept through XCApplication.base_sp, such as login credentials, user
 * identity and role, session token, client version details and display flags. Each key is a public
 * static field, so the code that writes a value and the code that reads it must use the same
 * constant.
 */
package com.fenvozo.parentclub.utils;

public class KeyBean {


	public static String ACCOUNT = "account";

	public static String PW = "pw";

	public static String USER_ID= "userId";

	public static String USER_NAME= "userName";

	public static String USER_NUM= "suerNum";

	public static String KINDERGARTEN_NAME = "kindergartenName";

	public static String KINDERGARTEN_ID = "kindergartenNameId";

	public static String USER_PHONE = "userPhone";

	public static String CLASS_NAME = "className";

	/**
	 * PersonFragment compares the value under this key with AGENT and SCHOOL to choose which rows
	 * to show.
	 */
	public static String USER_ROLE="userrole";

	public static String AGENT_NAME="agenetId";//代理名称
	public static String AGENT_ID="agenetname";//代理ID

	public static String USER_CARDNO="usercardno";//用户 证件号

	/**
	 * Stored as a boolean, not a string; logout writes false.
	 */
	public static String AUTO_LOGIN="autoLogin";

	public static String SESSION_ID="sessionId";

	public static String TOKEN = "token";

	/**
	 * An empty value under this key makes PersonFragment skip loading the avatar.
	 */
	public static String USER_URL = "user_url";

	public static String IS_PARENT = "isParent";

    public static String CLIENT_CUR_VER = "curVer";
    public static String CLIENT_LAST_VER = "lastVer";
    public static String CLIENT_URL = "clientUrl";
    public static String CLIENT_FORCE_UPDATE = "forceUpdate"; // 是否强制更新

	public static String SYSTEM_DATE = "system_date";

	public static String GUESS_TOPIC_ID = "GuessTopicId";

	public static String INTEREST_TOPIC_ID = "InterestTopicId";

	public static String BadyHolidayShow = "BadyHolidayShow";
	public static String InterestTopicShow = "InterestTopicShow";
	public static String BadyGuessShow = "BadyGuessShow";

	public static String Parent10Minutes = "Parent10Minutes";


}
