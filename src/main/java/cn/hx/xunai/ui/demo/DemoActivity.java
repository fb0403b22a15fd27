/*
 * Activity that, on creation, shows a layout given by resource id and also carries standalone
 * helpers. The helpers are static methods printing a fixed greeting, methods returning the current
 * Date, methods that always end in an unchecked exception, clock comparisons, and empty
 * fixed-length loops. None of the helpers call each other or share state, and onCreate uses none
 * of them.
 */
package cn.hx.xunai.ui.demo;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

public class DemoActivity extends Activity {
    /**
     * Ignores args, which may even be null, and writes one "Hello" line to standard output.
     */
    public static void printHelloThirteen(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFourteen(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFifteen(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSixteen(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSeventeen(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloEighteen(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloNineteen(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each branch test calls currentTimeMillis again, so the tests compare separate readings
     * against startTime. With startTime 1000, a first recheck of 1000 fails the less-than test; if
     * the clock reaches 1001 before the second recheck, the "moving forward" message prints even
     * though the first recheck saw no change.
     */
    void reportTimeDirectionSix() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }




    /**
     * Builds a new Date on each call, holding the wall-clock time in milliseconds at that moment.
     */
    Date currentDateSeven() {
        return new Date();
    }

    /**
     * Wrapping the checked exception lets the method declare no throws clause; callers always
     * receive a RuntimeException whose cause carries the message "Failed".
     */
    void throwFailureNine() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }






    void throwFailureTen() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }












    void throwFailureEleven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The superclass call must run or the framework throws; the content view is then set from
        // the given layout resource id.
        super.onCreate(bundle);
        setContentView(2131494213);
    }

    void throwFailureTwelve() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }




    Date currentDateEight() {
        return new Date();
    }

    void reportTimeDirectionSeven() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }




    void reportTimeDirectionEight() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }




    Date currentDateNine() {
        return new Date();
    }



    /**
     * Runs exactly ten empty iterations with no side effect and returns normally.
     */
    void spinLoopTen() {
        for(int i = 0; i < 10; i++) {
            ;
        }
    }

    void spinLoopEleven() {
        for(int i = 0; i < 10; i++) {
            ;
        }
    }

    void spinLoopTwelve() {
        for(int i = 0; i < 10; i++) {
            ;
        }
    }














}
