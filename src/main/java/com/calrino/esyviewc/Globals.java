/*
 * Holds app-wide state on the Application object so any component can share it: list rows, per-row
 * weekday and today flags, date strings, screen metrics and a calendar permission flag.
 * GlobalsAllInit resets all of it to empty or zero.
 */
package com.calrino.esyviewc;

import android.app.Application;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class Globals extends Application {

	//グローバル変数の宣言
	public ArrayList<String> arrayList;
	public int[] arrayWeek;
	public int[] arrayToday;
	public String[] arrayYMDW;

	public GregorianCalendar calStart;

	public int screen_height;
	public int screen_width;
	float scale;
	public String todayYMDW;
	boolean boCalendarPermission;

	public String sFromDate;

    public void GlobalsAllInit() {
    	this.arrayList = new ArrayList<String>();
    	this.arrayList.clear();

    	// The per-row arrays are fixed at 200 entries, so row positions must stay below 200;
    	// arrayYMDW holds 8 strings.
    	this.arrayWeek = new int[200];
    	this.arrayToday = new int[200];
    	this.arrayYMDW = new String[8];
    	for (int i=0; i<200; i++) {
    		this.arrayWeek[i] = 0;
    		this.arrayToday[i] = 0;
    	}
    	for (int i=0; i<8; i++) {
    		this.arrayYMDW[i] = "";
    	}

    	this.screen_height = 0;
    	this.screen_width = 0;
    	this.scale = 0;
    	this.todayYMDW = "";

    	boCalendarPermission = false;

    	this.sFromDate = "";
	}

}
