/*
 * Formats epoch milliseconds as "MM/dd/yyyy HH:mm:ss" text, and counts whole days between a past
 * timestamp and now. Both use the default time zone and locale of SimpleDateFormat.
 */
package app.device;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeConverter
{
    /**
     * A new formatter is created on every call. For example, a timestamp is rendered as
     * month/day/year with 24-hour time, and milliseconds are dropped.
     */
    public static String formatDate(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(timestamp);

        Date date = calendar.getTime();

        return sdf.format(date);
    }



    public static Date currentDate() {
        return Calendar.getInstance().getTime();
    }


    /**
     * Both instants go through formatDate and are parsed back, which drops milliseconds before
     * subtracting.
     */
    public static long daysSince(long lastUpdatedTime) {

        Date oldDate = null;

        Date currentDate = null;

        Log.d("TimeConverter", "dateDifference A14 : "+lastUpdatedTime);

        String currentDateString = formatDate(currentDate().getTime());

        String oldDateString = formatDate(lastUpdatedTime);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        try {
            oldDate = dateFormat.parse(oldDateString);

            currentDate = dateFormat.parse(currentDateString);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        // Example: a difference of 90,061,000 ms gives 1 second, 1 minute, 1 hour and 1 day. The
        // division truncates, so 23 hours gives 0 days, and a future lastUpdatedTime gives a
        // negative or zero result.
        long diff = currentDate.getTime() - oldDate.getTime();

        long seconds = diff / 1000 % 60;

        long minutes = diff / (60 * 1000) % 60;

        long hours = diff / (60 * 60 * 1000) % 24;

        // Only days is returned; the seconds, minutes and hours values are used only in the log
        // line below.
        long days = diff / (24 * 60 * 60 * 1000);

        Log.d("RouterFragment", "onViewCreated A14 :  " + seconds + " ," + minutes + " ," + hours + " , " + days);

        return days;
    }
}
