/*
 * Wraps RxJava 2 scheduling so callbacks run on the computation pool or after a timer, with
 * results observed on the Android main thread. Each task receives a MainThread handle in doAction,
 * and calling mainAction on it posts a block to the main thread without leaving the current work.
 * makeInMainThread is the shared step that builds this handle and invokes doAction.
 * CommonObservableCallBack adds doFinish, called on the main thread once doAction has returned.
 */
package cn.zennelia.base.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ThreadTools {
    /**
     * Emissions are produced on the computation pool and delivered on the main thread. With a null
     * observer the bare subscribe() has no error consumer, so RxJava sends errors to its global
     * RxJavaPlugins handler.
     */
    public static <T> void runInTask(Class<T> tClass, ObservableOnSubscribe<T> onSubscribe, Observer<? super T> observer) {
        if (observer != null){
            Observable.create(onSubscribe).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }else {
            Observable.create(onSubscribe).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }
    public static <T> void runInTask(ObservableOnSubscribe<T> onSubscribe, Observer<? super T> observer) {
        if (observer != null){
            Observable.create(onSubscribe).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }else {
            Observable.create(onSubscribe).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    /**
     * The thread doAction runs on depends on the entry point: the computation pool for runInTask,
     * and the main thread for the delayed variants.
     */
    public interface CommonObservableBaseCallBack{
         void doAction(MainThread ob);
    }

    public interface MainThreadCallBack{
         void runMainThread();
    }

    /**
     * Handed to doAction. Its mainAction posts the given callback to the main thread.
     */
    public static abstract class MainThread{
        public
        abstract void mainAction(MainThreadCallBack callBack);
    }

    /**
     * doFinish is observed on the main thread after doAction returns normally.
     */
    public interface CommonObservableCallBack extends CommonObservableBaseCallBack{
        void doFinish();
    }


    /**
     * 延时执行
     * @param delayInSecond
     * @param callBack
     */
    public static void runTaskDelayed(int delayInSecond, final CommonObservableBaseCallBack callBack){
        // timer emits a single 0L after the delay and then completes; because completion is
        // observed on the main thread, doAction runs there. A delay of 3 runs the callback about
        // three seconds later, and errors are ignored.
        Observable.timer(delayInSecond, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        makeInMainThread(callBack);
                    }
                });
    }

    /**
     * 延时执行
     * @param delayInMillisecond
     * @param callBack
     */
    public static void runTaskDelayedByMilliSeconds(int delayInMillisecond, final CommonObservableBaseCallBack callBack){
        // Same flow as runTaskDelayed, with the delay counted in milliseconds.
        Observable.timer(delayInMillisecond, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        makeInMainThread(callBack);
                    }
                });
    }

    /**
     * 子线程执行任务，完成后，回主线程，基本可以满足主要需求。
     * @param
     * @param callBack
     * @param <T>
     */
    public static <T> void runInTask(Class<T> tClass, final CommonObservableBaseCallBack callBack) {


        runInTask(tClass, new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                // doAction runs synchronously inside subscribe on the computation thread.
                // Observable.create turns anything it throws into onError rather than onComplete.
                makeInMainThread(callBack);
                emitter.onComplete();
            }
        }, null);
    }

    public static <T> void runInTask(final CommonObservableBaseCallBack callBack) {

        runInTask(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                makeInMainThread(callBack);
                emitter.onComplete();
            }
        }, null);
    }

    public static <T> void runInTask(Class<T> tClass,final CommonObservableCallBack callBack) {


        runInTask(tClass, new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                // If doAction throws, the empty onError swallows it and doFinish is never called.
                makeInMainThread(callBack);
                emitter.onComplete();
            }
        }, new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if(callBack!=null){
                    callBack.doFinish();
                }
            }
        });
    }

    /**
     * doAction runs on the caller's current thread. mainAction only schedules the runnable with
     * scheduleDirect and returns at once, so code after it in doAction keeps running before the
     * posted block.
     */
    private static void makeInMainThread(CommonObservableBaseCallBack callBack) {
        if (callBack != null) {
            callBack.doAction(new MainThread() {
                @Override
                public void mainAction(MainThreadCallBack callBack) {
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            callBack.runMainThread();
                        }
                    });
                }
            });
        }
    }




    public static <T> void runInMainThread(Class<T> tClass, ObservableOnSubscribe<T> onSubscribe, Observer<? super T> observer) {

        if (observer != null){
            // Because subscription itself is scheduled on the main thread, onSubscribe runs later
            // even when called from the main thread, never inline.
            Observable.create(onSubscribe).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }else {
            Observable.create(onSubscribe).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }


}
