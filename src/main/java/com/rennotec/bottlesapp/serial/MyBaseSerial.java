/*
 * Single process-wide access point to the serial link, built lazily, that owns a dispatch thread
 * and a MyBaseSerialHelper set up for one fixed port. Callers open the port with initDevice before
 * sending. Every send method, whether sendCommand, rxSendCommand or a typed variant, hands the
 * command to the helper. release shuts down the helper and the thread and clears the instance, so
 * a later get() builds a fresh one.
 */
package com.rennotec.bottlesapp.serial;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.serialport.SerialPort;

import com.mivedex.Callback;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class MyBaseSerial {

    private static final String TAG = "SerialManager";
    private static String SERIAL_PATH = "/dev/ttyS4";
    private static int SERIAL_BAUDRATE = CommonCmd.MY_CMD_SERIAL_BAUD_RATE;

    // 单例   依赖串口软件  volatile:防止指令重拍  MyBaseSerial:私有串口类
    private static volatile MyBaseSerial sManager = null;

    private final Subject<GetBaseCmdIF> mStateSubject = PublishSubject.<GetBaseCmdIF>create().toSerialized();
    /**
     * The hide() view lets callers subscribe without being able to cast it back and push values.
     */
    private final Observable<GetBaseCmdIF> mRxState = mStateSubject.hide();

    /**
     * Double-checked locking on the class; the volatile field makes the fully built instance
     * visible to other threads once it is assigned.
     */
    public static MyBaseSerial get() {
        if (sManager == null) {
            synchronized (MyBaseSerial.class) {
                if (sManager == null) {
                    sManager = new MyBaseSerial();
                }
            }
        }
        return sManager;
    }

    private final HandlerThread mDispatchThread;
    private final Handler mDispatchThreadHandler;

    private final MyBaseSerialHelper mSerialHelper;

    // 构造函数 启动线程和handle执行消息，设定串口
    private MyBaseSerial() {
        mDispatchThread = new HandlerThread("serial-dispatch-thread");
        // The thread must be started before getLooper is called below, or there is no looper to
        // wait for.
        mDispatchThread.start();

        // The handler runs on the dispatch thread, so receive callbacks the helper posts to it run
        // off the caller's thread.
        mDispatchThreadHandler = new Handler(mDispatchThread.getLooper());//looper线程间消息同步机制

        mSerialHelper = new MyBaseSerialHelper(mDispatchThreadHandler);
        //波特率
        mSerialHelper.setDevice(SERIAL_PATH, SERIAL_BAUDRATE);
        //数据位、校验位、停止位
        mSerialHelper.setParams(8, 0, 1);
        //时间
        mSerialHelper.setTimeout(CommonCmd.MY_CMD_RECEIVE_TIME_OUT);

        mSerialHelper.enableLog(true, true);

        //串口接受数据接口
        mSerialHelper.setReceiveCallback(new MyBaseSerialHelper.ReceiveCallback() {
            @Override
            public void onReceive(GetBaseCmdIF recvCommand) {
            }
        });
    }

    public Observable<GetBaseCmdIF> getRxState() {
        return mRxState;
    }

    public boolean isSerialOpened() {
        return mSerialHelper.isSerialOpened();
    }

    public void initDevice(Callback<SerialPort> callback) {
        // 开启串口
        mSerialHelper.openSerial(callback);
    }

    public void sendCommand(SendBaseCmdIF command, Callback<GetBaseCmdIF> callback) {
        // 串口发送指令
        mSerialHelper.sendX(command, callback);
    }

    public Observable<GetBaseCmdIF> rxSendCommand(SendBaseCmdIF command) {
        // obeserval监听 rx & io
        return mSerialHelper.rxSendXOnIo(command);
    }


    /**
     * 新增指令以下
     * ***********************************************************************
     */

    public void getBoardId(SendCmdBoardId command, Callback<GetCmdBoardId> callback) {
        // The typed variants also pass the expected response class, so the callback gets the
        // concrete reply type instead of GetBaseCmdIF.
        mSerialHelper.sendX(command, GetCmdBoardId.class, callback);
    }

    public void startDump(SendCmdStartDump command, Callback<GetCmdStartDump> callback) {
        mSerialHelper.sendX(command, GetCmdStartDump.class, callback);
    }

    public void endDump(SendCmdEndDump command, Callback<GetCmdEndDump> callback) {
        mSerialHelper.sendX(command, GetCmdEndDump.class, callback);
    }

    public void openInspection(SendCmdOpenInspection command, Callback<GetCmdOpenInspection> callback) {
        mSerialHelper.sendX(command, GetCmdOpenInspection.class, callback);
    }

    public synchronized void release() {
        mSerialHelper.release();
        // Completing the subject sends onComplete to subscribers before the thread stops.
        mStateSubject.onComplete();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // quitSafely, available from API 18, handles messages that are already due before the
            // looper stops; older releases can only quit at once.
            mDispatchThread.quitSafely();
        } else {
            mDispatchThread.quit();
        }
        // Clearing the field makes the next get() build a new instance with a new thread and
        // helper.
        sManager = null;
    }

}
