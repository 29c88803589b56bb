/*
 * Holds a Timestamp that also caches calendar fields (year, month, day, hour, minute, second,
 * nanoseconds) and a second Timestamp, ts, which toString, getTime, comparison and equality all
 * delegate to. Each constructor and setTime set the fields and rebuild ts. The long-based paths
 * split milliseconds since the epoch into fields through seperateTime, which counts whole
 * 86400-second days with no time zone. valueOf is a standalone parser for the "date time.fraction"
 * text form. The package-level getters and setters expose the cached fields, and setDate reruns
 * seperateTime.
 */
package com.pelvovex.cloudjdbc;

import java.sql.Timestamp;
import java.util.Date;

public class XTimeStamp extends Timestamp{
	/**
	 * Comparisons and the string form come from this copy, not the inherited state, so each
	 * mutator that moves the instant must replace it.
	 */
	private Date ts;
	/**
	 * Milliseconds last given to seperateTime. It stays zero after the field-based constructors,
	 * which makes setNanos rebuild ts from the fields instead.
	 */
	private long t=0;
	int y;
    int m;
    int d;
    int h;
    int n;
    int se;
    int ms;
    int s;

    int mm;
    int nn;
    /**
     * Number of leap years from 1970 up to the computed year, used to turn a day count into a day
     * of the year.
     */
    int rn_num;
    static final int[] MONTH_DAYS = { 0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    
    String timeString;
	
    public XTimeStamp(long time){
		super(time);
		seperateTime(time);
		ts=new Timestamp(time);
	}
    public XTimeStamp(Timestamp timestamp){
		// getYear and getMonth are already offset (years since 1900, months from 0), so they pass
		// to super unchanged and get +1900 and +1 for the fields.
		super(timestamp.getYear(),timestamp.getMonth(),timestamp.getDate(),timestamp.getHours(),timestamp.getMinutes(),timestamp.getSeconds(),timestamp.getNanos());
		y=timestamp.getYear()+1900;
    	m=timestamp.getMonth()+1;
    	d=timestamp.getDate();
    	h=timestamp.getHours();
    	n=timestamp.getMinutes();
    	se=timestamp.getSeconds();
    	ms=timestamp.getNanos();
		ts=timestamp; 
    }
    public XTimeStamp(int year,int month,int date,int hour,int minute,int second,int nano){
		super(year-1900, month-1, date, hour, minute, second, nano);
		y=year;
    	m=month;
    	d=date;
    	h=hour;
    	n=minute;
    	se=second;
    	ms=nano;

    	ts =new Timestamp(y-1900,m-1,d,h,n,se,ms);
		
	}
    @Override
	public String toString(){
    	return ts.toString();
    }
    /**
     * Needs a date with two '-' separators, a space, and a time with exactly two ':'. Anything
     * else, or a non-numeric field, ends in IllegalArgumentException.
     */
    public static Timestamp valueOf(String s){
    	int[] dd= new int[3];
    	int[] hh= new int[4];
    	int i=0;
    	int dj=0;
    	int hj=0;
    	try{
    		while((i=s.indexOf("-"))!=-1){
    			dd[dj]=Integer.parseInt(s.substring(0,i).trim());
    			s=s.substring(i+1);
    			dj++;
    		}
    		if((i=s.indexOf(" "))!=-1){
    			if(dj!=0){
    				dd[dj]=Integer.parseInt(s.substring(0,i).trim());
    				s=s.substring(i+1);
    			}
    			while((i=s.indexOf(":"))!=-1){
    				hh[hj]=Integer.parseInt(s.substring(0,i).trim());
    				s=s.substring(i+1);
        			hj++;
    			}
    			if(hj!=0){
	    			if((i=s.indexOf("."))!=-1){
	    				// The fraction is padded to nine digits and then cut, so ".5" gives
	    				// 500000000 nanoseconds and digits past the ninth are dropped. It is
	    				// removed from s before the seconds field parses.
	    				hh[3]=Integer.parseInt((s.substring(i+1).trim()+"000000000").substring(0,9));
	    				s=s.substring(0,i);
	    			}
	    			// With two colons hj is 2, so seconds land in hh[2].
	    			hh[hj]=Integer.parseInt(s.trim());
    			}
    		}else{
    			if(dj!=0){
    				dd[dj]=Integer.parseInt(s.trim());
    			}
    		}
    	}catch(NumberFormatException | ArrayIndexOutOfBoundsException e){
    		throw new IllegalArgumentException("[E51036]\u7ed9\u5b9a\u5b57\u4e32\u4e0d\u662f JDBC \u65e5\u671f\u8f6c\u4e49\u5f62\u5f0f");
    	}
    	if(dj==2&&hj==2){
    		return new Timestamp(dd[0]-1900, dd[1]-1, dd[2], hh[0], hh[1], hh[2], hh[3]);
    		}
		else
			throw new IllegalArgumentException("[E51036]\u7ed9\u5b9a\u5b57\u4e32\u4e0d\u662f JDBC \u65e5\u671f\u8f6c\u4e49\u5f62\u5f0f");
    }
    @Override
    public boolean after(Timestamp tts) {
		return ts.after(tts);
	}
    @Override
	public boolean before(Timestamp tts) {
		return ts.before(tts);
	}
    @Override
	public int compareTo(Date d) {
		return ts.compareTo(d);
	}
    @Override
	public int compareTo(Timestamp timeStamp) {
		return ts.compareTo(timeStamp);
	}
    @Override
	public boolean equals(Object obj) {
		return ts.equals(obj);
	}
    @Override
	public boolean equals(Timestamp timeStamp) {
		return ts.equals(timeStamp);
	}
    /**
     * ms holds nanoseconds on every path, not milliseconds.
     */
    @Override
	public int getNanos() {
		return ms;
	}
    @Override
	public long getTime() {
		return ts.getTime();
	}
    @Override
	public void setNanos(int n) {
		// A non-zero t means the instant came from milliseconds, so ts is rebuilt from t with the
		// new nanos. Otherwise it is rebuilt from the cached fields.
		if(t!=0){
			ms=n;
			ts =new Timestamp(t);
			((Timestamp) ts).setNanos(n);
		}else{
		ms=n;
		ts =new Timestamp(y-1900,m-1,d,h,this.n,se,ms);}
	}
    @Override
	public void setTime(long time) {
		// The inherited time, the fields and ts must move together, since reads go through ts and
		// getNanos goes through ms.
		super.setTime(time);
		seperateTime(time);
		ts =new Timestamp(time);
	}
	/**
	 * Gregorian rule: divisible by 4 and not by 100, or divisible by 400.
	 */
	private boolean isRn(int y)
	{
		boolean f=false;
		f=(y%400==0)||((y%4==0)&&(y%100!=0));
		return f;
	}
    /**
     * Days are reduced by 400-, 100- and 4-year cycles (146097, 36524, 1461 days) to a year. Leap
     * days before that year are subtracted to get a zero-based day of year, and the later steps
     * correct off-by-one years. For time 0: d=0 and nn=0, so y drops to 1969 and d becomes 365;
     * then d+1=366 exceeds 1969's 365 days, giving day 1 of 1970.
     */
    private void seperateTime(long time) {
        t=time;
        if (t >= 0) {
            this.ms = (int) (t % 1000);
            t /= 1000;
            this.s = (int) (t % 86400);
            this.d = (int) (t / 86400);

            mm = d / 146097;
            nn = d % 146097;
            y=1970+400*mm;
            mm=nn/36524;
            nn%=36524;
            y+=100*mm;
            mm=nn/1461;
            nn%=1461;
            y+=4*mm;
            if (nn > 1096) y+=3;
            if (nn > 730 && nn <= 1096) y+=2;
            if (nn > 365 && nn <= 365 * 2) y+=1;
            if (nn == 0) y-=1;

            // By this formula 477 is the count of leap years in years 1 to 1969, so the result
            // counts leap years from 1970 to y-1.
            rn_num=(y-1)/4-(y-1)/100+(y-1)/400;
            rn_num-=477;
            d-=365*(y-1970)+rn_num;

        } else {
        	// Java's % and / truncate toward zero, so negative remainders are moved up into range
        	// while the quotient steps down. For time -1: ms=-1 becomes 999, t becomes -1, s
        	// becomes 86399 and d becomes -1. y stays 1969, and adding 365 and then 1 gives day
        	// 365 at 23:59:59.
        	ms = (int) (t % 1000);
        	t /= 1000;
        	if(ms!=0){
        		ms+=1000;
        		t=t-1;
        	}
            s = (int) (t % 86400);
            
            d=(int) (t/86400);
            if (s!=0) {
                s += 86400;
                d-=1;
            }

            mm = d / 146097;
            nn = d % 146097;
            y=1969+400*mm;
            mm=nn/36524;
            nn%=36524;
            y+=100*mm;
            mm=nn/1461;
            nn%=1461;
            y+=4*mm;
            if (nn < -1096) y-=3;
            
            if (nn < -731 && nn >= -1096) y-=2;
            if (nn < -365 && nn >= -365-366) y-=1;
            if (nn == 0) y+=1;
            
            rn_num=(y+1)/4-(y+1)/100+(y+1)/400;
            rn_num-=477;
            d-=365*(y+1-1970)+rn_num;

            d+=isRn(y)?366:365;
            
       }
        // Corrects a year that the cycle split placed one too high.
        if(d<0){
        	y-=1;
        	d+=isRn(y)?366:365;
        }

        // Day of year becomes one-based. A value past the year's length rolls into the next year,
        // as for time 0.
        d+=1;
        if(isRn(y)){
        	if(d>366){
        		d-=366;
        		y+=1;
        	}
        }else{
        	if(d>365){
        		d-=365;
        		y+=1;
        	}
        }
		// The Connection.MTOD row is chosen by leap year. The loop finds m with MTOD[row][m] < d
		// <= MTOD[row][m+1] and subtracts the lower bound, and m++ turns the index into a
		// one-based month.
		if (isRn(y)) {
			for (m = 0; m <= 11; m++) {
				if (d > Connection.MTOD[1][m] && d <= Connection.MTOD[1][m + 1]) {
					d -= Connection.MTOD[1][m];
					m++;
					break;
				}
			}
		} else {
			for (m = 0; m <= 11; m++) {
				if (d > Connection.MTOD[0][m] && d <= Connection.MTOD[0][m + 1]) {
					d -= Connection.MTOD[0][m];
					m++;
					break;
				}
			}
		}

        h = s / 3600;
        s %= 3600;
        n = s / 60;
        se = s % 60;
        // As in the other constructors, ms keeps nanoseconds; t keeps the time for setNanos.
        ms *= 1000000;
        // The division steps consumed t, so it is restored for setNanos.
        t = time;
    }
	int getDates(){
		return d;
	}
	int getMonthes(){
		return m;
	}
	int getYears(){
		return y;
	}
	int getHour(){
		return h;
	}
	int getMinute(){
		return n;
	}
	int getSecond(){
		return se;
	}
	/**
	 * Changes only the cached field; ts, getTime and toString are unaffected.
	 */
	void setHour(int hour){
		h=hour;
	}
	void setMinute(int minute){
		n=minute;
	}
	void setSecond(int second){
		se=second;
	}
	/**
	 * Recomputes every cached field from date; ts and the inherited time stay as they were.
	 */
	void setDate(long date){
		t=date;
		seperateTime(t);
	}
}
