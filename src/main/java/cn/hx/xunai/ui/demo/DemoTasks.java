/*
 * Groups standalone helpers with no shared state. Static methods print a fixed greeting and ignore
 * their argument; instance methods return a fresh Date, always throw an unchecked exception
 * wrapping a checked one, print one of three clock messages, or loop ten times with no effect. No
 * method calls another, so they can run in any order.
 */
package cn.hx.xunai.ui.demo;

import java.util.Date;

public class DemoTasks {


    /**
     * Writes "Hello" and a line break to System.out regardless of args.
     */
    public static void printHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFour(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFive(String[] args) {
        System.out.println("Hello");
    }


    /**
     * Returns a new Date object on each call, so a caller can modify it without affecting other
     * callers.
     */
    Date currentDateOne() {
        return new Date();
    }

    /**
     * Always terminates abruptly: the local Exception is caught at once and rethrown inside a
     * RuntimeException, so there is no normal return path.
     */
    void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Calls the clock three times, and the second and third reads feed separate tests. A tick that
     * elapses between them skips the "stood still" message even when the first comparison found
     * equal times.
     */
    void reportTimeDirectionOne() {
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




    Date currentDateTwo() {
        return new Date();
    }

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void reportTimeDirectionTwo() {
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




    Date currentDateThree() {
        return new Date();
    }

    void reportTimeDirectionThree() {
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

    void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }




    /**
     * Counts i from 0 to 9 with an empty body and leaves no observable effect.
     */
    void spinLoopOne() {
        for(int i = 0; i < 10; i++) {
            ;
        }
    }

    void spinLoopTwo() {
        for(int i = 0; i < 10; i++) {
            ;
        }
    }

    void spinLoopThree() {
        for(int i = 0; i < 10; i++) {
            ;
        }
    }

    void spinLoopFour() {
        for(int i = 0; i < 10; i++) {
            ;
        }
    }




}
