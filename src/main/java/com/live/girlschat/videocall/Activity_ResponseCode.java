/*
 * Holds shared integer message codes; Activity_Main's handler reacts only to StartAct (1112).
 */
package com.live.girlschat.videocall;

public class Activity_ResponseCode {
    public static int Disconn = 1114;
    public static int SplashAct = 1111;
    public static int StartAct = 1112;
    public static int Thirdstart = 1113;
    public static int roomconnect = 1115;
}
