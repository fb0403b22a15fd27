/*
 * Holds independent helpers that share no fields. Seven static printers each emit "Hello" and
 * ignore their argument. Instance methods return the current Date, always throw a
 * RuntimeException, report the clock's direction, or loop ten times doing nothing.
 */
package cn.hx.xunai.ui.demo;

import java.util.Date;

public class DemoUtils {


    /**
     * The args array is never read, so any value, including null, gives the same single output
     * line.
     */
    public  static void printHelloSix(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSeven(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloEight(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloNine(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTen(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloEleven(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTwelve(String[] args) {
        System.out.println("Hello");
    }


    /**
     * Converts a checked Exception into an unchecked one inside the same method, so the throw
     * needs no declaration; the original is kept as the cause.
     */
    void throwFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The "Time travelling" branch prints only if a reading falls below the earlier startTime.
     * That can happen when the system clock is set backwards between the reads.
     */
    void reportTimeDirectionFour() {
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

    void reportTimeDirectionFive() {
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
     * Each call yields a distinct Date stamped with the current time.
     */
    Date currentDateFour() {
        return new Date();
    }

    void throwFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }




    Date currentDateFive() {
        return new Date();
    }

    void throwFailureEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }




    Date currentDateSix() {
        return new Date();
    }




    /**
     * Performs ten loop checks and increments and nothing else.
     */
    void spinLoopFive() {
        for(int i = 0; i < 10; i++) {
            ;
        }
    }

    void spinLoopSix() {
        for(int i = 0; i < 10; i++) {
            ;
        }
    }

    void spinLoopSeven() {
        for(int i = 0; i < 10; i++) {
            ;
        }
    }

    void spinLoopEight() {
        for(int i = 0; i < 10; i++) {
            ;
        }
    }

    void spinLoopNine() {
        for(int i = 0; i < 10; i++) {
            ;
        }
    }


}
