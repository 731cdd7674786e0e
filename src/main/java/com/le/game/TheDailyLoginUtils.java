/*
 * Works out daily-login state once, in the constructor, from the first and last login dates given
 * as numeric strings, 0 meaning none recorded: days since the first login, whether today starts a
 * new cycle, a 30-day expiry from LeDate.future, and whether today is a new login.
 */
package com.le.game;

import com.le.utils.DeBug;

import java.text.ParseException;

/**
 * 每日登录 工具类
 */

public class TheDailyLoginUtils {

    /** 新的一天是否已经登录 */
    boolean haveLogin;

    /** 登录天数 */
    int loginNumDays;

    /** 今天是否是第一天登录*/
    boolean todayIsFirstDay;

    int future;


    /**
     * @param first 第一天登录的时间
     * @param last 上次的登录时间
      */
    public TheDailyLoginUtils(String first, String last) {
        // Only ParseException is caught; a non-numeric string makes Integer.valueOf throw out of
        // the constructor.
        try {
            int firstDay = Integer.valueOf(first);
            int lastDay = Integer.valueOf(last);
            int toDay = Integer.valueOf(LeDate.stringTime());
            int dayGap =0;
            if(lastDay!=0)
            dayGap = LeDate.daysBetween(last,toDay+"");

            DeBug.Log(getClass(),"first："+firstDay+"    last："+lastDay+"     today： "+toDay+"      时间间隔："+dayGap);

            if(firstDay!=0){
                future = LeDate.future(firstDay+"",30);
            }
            // 距第一天登录的天数
            if(firstDay!=0)
            loginNumDays = LeDate.daysBetween(first,toDay+"");
            if(loginNumDays>29){
               loginNumDays = 0;
            }
            //如果超过1天没有登陆 计0
            if(dayGap>1||dayGap<0){
               loginNumDays = 0;
            }
            //登录天数为0 视为第一天 重新计算到期时间
            if(loginNumDays==0){
                todayIsFirstDay = true;
                if(firstDay!=0) {
                    future = LeDate.future(toDay+"",30);
                }
            }

            haveLogin = lastDay!=toDay;
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 新的一天是否已经登录
     */
    public boolean haveNewLogin() {
        return haveLogin;
    }

    /**
     * 登录天数
     */
    public int loginNumDays() {
        return loginNumDays;
    }

    /**
     * 今天是否是第一天
     */
    public boolean todayIsFirstDay(){
        return todayIsFirstDay;
    }

    public int EmptyTime() {
        return future;
    }
}
