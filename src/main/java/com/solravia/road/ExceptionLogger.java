package com.solravia.road;

/**
 * 捕获未处理的异常并打印堆栈
 */
final class ExceptionLogger implements Thread.UncaughtExceptionHandler {

    /**
     * <p>异常处理<p>
     *
     * @param thread  线程
     * @param throwable 错误
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        throwable.printStackTrace();
    }
}
