/*
 * One shared instance remembers the last call it let through, as a tag naming class, method and
 * arguments, plus that call's time. A call is dropped only when both the tag and the interval
 * match. The static accessors read and write those two fields from outside.
 */
package com.qualerel.common.action;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * The advice of {@link SingleClick}: a second call of the same method with the same arguments
 * inside the interval is dropped. Woven callers read and write its last time and tag through the
 * ajc$ accessors.
 */
public class SingleClickAspect {
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();
    private long mLastTime;
    private String mLastTag;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        // Arguments enter the tag in their string form, so the same method called with other
        // arguments counts as a different click.
        StringBuilder tag = new StringBuilder(signature.getDeclaringType().getName() + "." + signature.getName() + "(");
        Object[] args = joinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            tag.append(i == 0 ? "" : ", ").append(args[i]);
        }
        String currentTag = tag.append(")").toString();
        long currentTime = System.currentTimeMillis();
        // With value 1000: a call at 5000 ms proceeds, the same call at 5600 is dropped without
        // moving the stored time, and at 6100 it proceeds. A call of any other method in between
        // replaces the tag and lets the first method through again.
        if (currentTime - mLastTime < singleClick.value() && currentTag.equals(mLastTag)) {
            return;
        }
        mLastTime = currentTime;
        mLastTag = currentTag;
        joinPoint.proceed();
    }

    public static long ajc$inlineAccessFieldGet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTime(SingleClickAspect aspect) {
        return aspect.mLastTime;
    }

    public static void ajc$inlineAccessFieldSet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTime(SingleClickAspect aspect, long value) {
        aspect.mLastTime = value;
    }

    public static String ajc$inlineAccessFieldGet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTag(SingleClickAspect aspect) {
        return aspect.mLastTag;
    }

    public static void ajc$inlineAccessFieldSet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTag(SingleClickAspect aspect, String value) {
        aspect.mLastTag = value;
    }
}
