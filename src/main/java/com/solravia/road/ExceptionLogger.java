/*
 * Uncaught-exception handler that prints the stack trace and then passes the same thread and
 * throwable to the default handler that was installed when this object was created.
 */
package com.solravia.road;

/**
 * 捕获未处理的异常并打印堆栈，再交给之前装上的处理器
 */
final class ExceptionLogger implements Thread.UncaughtExceptionHandler {

    /**
     * This is captured at construction, so create this handler only after the handler it should
     * forward to is in place.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * <p>异常处理<p>
     *
     * @param thread  线程
     * @param throwable 错误
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        throwable.printStackTrace();
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
