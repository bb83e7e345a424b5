/*
 * Gathers the endpoint addresses of one chat server as public static strings that other code reads
 * by name. They are not final, so any code may reassign them while the app runs.
 */
package com.live.girlschat.videocall.utils;

public class UrlCollection{

	public static String CancelUser = "https://chatserver.example/ChatApi/UpdateCancelledRoomData";
	public static String RoomIdGet = "https://chatserver.example/ChatApi/UpdateRoomDataToDb";
	public static String SocialLogin = "https://chatserver.example/ChatApi/SocialLogin";
	public static String ReportUser = "https://chatserver.example/ChatApi/ReportUserApi";
	public static String Admobkey = "https://chatserver.example/ChatApi/Admobserverkeysapi";
	public static String BlockUser = "https://chatserver.example/ChatApi/BlockUserApi";
	public static String Callconnect = "https://chatserver.example/ChatApi/Callconnect";


}
