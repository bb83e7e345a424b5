/*
 * Keeps one shared object holding a room id and an android id, both empty strings until a setter
 * replaces them.
 */
package com.live.girlschat.videocall.utils;

public class Gettersetter {



    public static Gettersetter instance;
    public String Roomid = "";



	
	private String androidid = "";


    /**
     * Creates the object on the first call and returns that same object afterwards, so a value set
     * through one caller is seen by every other caller.
     */
    public static Gettersetter getInstance() {
        if (instance == null) {
            instance = new Gettersetter();
        }
        return instance;
    }



    public String getRoomid() {
        return Roomid;
    }

    public void setRoomid(String roomid) {
        Roomid = roomid;
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }
}
