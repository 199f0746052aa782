/*
 * Serial request/reply transport over one port. openSerial opens the device with the stored
 * settings and starts a read thread. That thread feeds raw bytes to a receiver made by the
 * subclass, and the receiver splits them into frames in a MySerialValidData queue. Each adapted
 * frame goes to onReceiveData; a frame that matches the request being waited on (isMyResponse) is
 * also handed through ResponseWait to the blocked sender. sendX writes one request at a time under
 * a lock and blocks for its reply; the callback variants run it on one background thread and post
 * to the main thread, and the Rx variants wrap it in an Observable. setDevice must come before
 * openSerial, and release stops waiting, sending and reading.
 */
package com.mivedex;

import android.os.Handler;
import android.os.Looper;
import android.serialport.SerialPort;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 串口收发帮助类: one request at a time is written and waits for its reply; a read thread cuts the
 * incoming bytes into frames. Callbacks run on the main thread.
 */
public abstract class MySerialHelper2<S extends MySendHexData, R extends MyRecvHexData> implements SendReceive2<S, R> {

    private static final String TAG = "MySerialHelper2";

    /**
     * Every callback result is posted through this to the main looper.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Single thread, so callback-style sends run in the order submitted; each still takes
     * mSendLock inside sendX.
     */
    private final ExecutorService mSendExecutor = Executors.newSingleThreadExecutor();
    /**
     * Shared by the read thread, which calls putResponse, and the sending thread, which blocks in
     * getResponse.
     */
    private final ResponseWait mWait = new ResponseWait();
    /**
     * Held by sendX around the whole write-and-wait, so the reply slot serves one request at a
     * time, also for direct callers on other threads.
     */
    private final Object mSendLock = new Object();

    private String mDevicePath;
    private int mBaudRate;
    /**
     * Defaults of 8 data bits, parity 0 and 1 stop bit go unchanged to SerialPort unless setParams
     * replaces them.
     */
    private int mDataBits = 8;
    private int mParity = 0;
    private int mStopBits = 1;
    /**
     * Milliseconds sendX waits for a matching reply.
     */
    private long mTimeout = 3000L;
    private boolean mLogSend;
    private boolean mLogRecv;

    /**
     * Volatile because sendX and isSerialOpened read it without a lock; non-null from a successful
     * openSerial until release.
     */
    private volatile SerialPort mSerialPort;
    /**
     * The request whose reply is awaited, set and cleared by sendX and read by the read thread;
     * null means frames go only to onReceiveData.
     */
    private volatile S mWaitingSend;
    private Thread mReadThread;

    public abstract boolean isMyResponse(S sendData, R recvData);

    public abstract DataReceiver<R> newReceiver();

    /**
     * Every valid frame, a reply or a frame the board sends by itself, on the read thread.
     */
    public abstract void onReceiveData(R recvData);

    /**
     * Only stored; used at the next openSerial.
     */
    public void setDevice(String devicePath, int baudRate) {
        mDevicePath = devicePath;
        mBaudRate = baudRate;
    }

    public void setParams(int dataBits, int parity, int stopBits) {
        mDataBits = dataBits;
        mParity = parity;
        mStopBits = stopBits;
    }

    public void setTimeout(long timeout) {
        mTimeout = timeout;
    }

    public void enableLog(boolean logSend, boolean logRecv) {
        mLogSend = logSend;
        mLogRecv = logRecv;
    }

    public boolean isSerialOpened() {
        return mSerialPort != null;
    }

    /**
     * The callback is posted to the main thread in both outcomes, with the opened port or with the
     * exception thrown while opening.
     */
    public synchronized void openSerial(final Callback<SerialPort> callback) {
        try {
            final SerialPort serialPort = new SerialPort(new File(mDevicePath), mBaudRate, mDataBits, mParity, mStopBits, 0);
            // A new receiver per open, with its cache reset before the read thread first uses it.
            final DataReceiver<R> receiver = newReceiver();
            receiver.resetCache();
            // Published before the read thread starts, so sendX and isSerialOpened see the port as
            // soon as reading begins.
            mSerialPort = serialPort;
            mReadThread = new Thread(() -> readLoop(serialPort.getInputStream(), receiver), "serial-read-thread");
            mReadThread.start();
            mMainHandler.post(() -> callback.onSuccess(serialPort));
        } catch (final Exception e) {
            mMainHandler.post(() -> callback.onFailure(e));
        }
    }

    /**
     * Loops until read returns 0 or -1 or throws. Each chunk goes to the receiver, which queues
     * any complete frames in validData, and the queue is drained in order before the next read. A
     * frame that adaptReceive turns into null is dropped.
     */
    private void readLoop(InputStream in, DataReceiver<R> receiver) {
        MySerialValidData validData = new MySerialValidData();
        byte[] buffer = new byte[1024];
        try {
            int length;
            while ((length = in.read(buffer)) > 0) {
                if (mLogRecv) {
                    Log.d(TAG, "recv " + length + " bytes");
                }
                receiver.onReceive(validData, buffer, 0, length);
                byte[] allPack;
                while ((allPack = validData.poll()) != null) {
                    R recvData = receiver.adaptReceive(allPack);
                    if (recvData == null) {
                        continue;
                    }
                    onReceiveData(recvData);
                    // Copied once so the null check and the match use the same request even if
                    // sendX clears the field meanwhile.
                    S waitingSend = mWaitingSend;
                    if (waitingSend != null && isMyResponse(waitingSend, recvData)) {
                        // A reply reaches onReceiveData as well; a frame that does not match
                        // leaves the sender waiting.
                        mWait.putResponse(recvData);
                    }
                }
            }
        } catch (IOException e) {
            // Any IOException ends the read thread after this log; nothing restarts it.
            Log.w(TAG, "serial read stopped", e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public R sendX(S data) throws Exception {
        // Read once into a local, so a concurrent release cannot null it between the check and the
        // write.
        SerialPort serialPort = mSerialPort;
        if (serialPort == null) {
            throw new IOException("串口未打开");
        }
        synchronized (mSendLock) {
            // Empties the reply slot before the new request is armed.
            mWait.putResponse(null);
            // Set before writing, so a reply that arrives right after the bytes go out is still
            // matched.
            mWaitingSend = data;
            try {
                data.updateSendTime();
                OutputStream out = serialPort.getOutputStream();
                out.write(data.toBytes());
                out.flush();
                if (mLogSend) {
                    Log.d(TAG, "send " + data.toBytes().length + " bytes");
                }
                // Returns null on timeout, after release or on interrupt; all three become the
                // TimeoutException below.
                R recvData = (R) mWait.getResponse(mTimeout);
                if (recvData == null) {
                    throw new TimeoutException("串口应答超时");
                }
                return recvData;
            } finally {
                // Cleared on every exit, so frames after a timeout are no longer matched to this
                // request.
                mWaitingSend = null;
            }
        }
    }

    @Override
    public R sendXNoThrow(S data) {
        try {
            return sendX(data);
        } catch (Exception e) {
            Log.w(TAG, "send failed", e);
            return null;
        }
    }

    @Override
    public void sendX(S hexData, Callback<R> callback) {
        sendOnExecutor(hexData, null, callback);
    }

    @Override
    public <T extends R> void sendX(S data, Class<T> tClass, Callback<T> callback) {
        sendOnExecutor(data, tClass, callback);
    }

    @SuppressWarnings("unchecked")
    private <T> void sendOnExecutor(final S data, final Class<T> tClass, final Callback<T> callback) {
        mSendExecutor.execute(() -> {
            try {
                R recvData = sendX(data);
                final T result = tClass == null ? (T) recvData : tClass.cast(recvData);
                mMainHandler.post(() -> callback.onSuccess(result));
            } catch (final Exception e) {
                mMainHandler.post(() -> callback.onFailure(e));
            }
        });
    }

    @Override
    public Observable<R> rxSendX(S hexData) {
        // Nothing is sent until subscription, and sendX then blocks the subscribing thread; a
        // timeout or a closed port arrives as onError.
        return Observable.fromCallable(() -> sendX(hexData));
    }

    @Override
    public <T extends R> Observable<T> rxSendX(S hexData, Class<T> tClass) {
        // cast turns a reply that is not a tClass into a ClassCastException error.
        return rxSendX(hexData).cast(tClass);
    }

    @Override
    public Observable<R> rxSendXOnIo(S hexData) {
        // subscribeOn moves the blocking send onto the io scheduler; results are still delivered
        // on that thread unless observed elsewhere.
        return rxSendX(hexData).subscribeOn(Schedulers.io());
    }

    @Override
    public <T extends R> Observable<T> rxSendXOnIo(S hexData, Class<T> tClass) {
        return rxSendX(hexData, tClass).subscribeOn(Schedulers.io());
    }

    /**
     * Wakes a waiting sender, closes the port and ends the read thread.
     */
    public void release() {
        // Wakes any sender in getResponse; mRunning stays false afterwards, so later waits return
        // at once.
        mWait.notifyRunningReceive(false);
        // Interrupts a running callback send and drops queued ones; callback sends after this are
        // rejected by the executor.
        mSendExecutor.shutdownNow();
        if (mSerialPort != null) {
            mSerialPort.close();
            // Nulled after close so isSerialOpened and new sendX calls see the port as closed.
            mSerialPort = null;
        }
        if (mReadThread != null) {
            mReadThread.interrupt();
            mReadThread = null;
        }
    }

    /**
     * Hands the reply from the read thread to the sender blocked in getResponse.
     */
    private class ResponseWait implements MySerialWait<R> {
        /**
         * Single slot: a second reply put before the sender takes the first overwrites it.
         */
        private R mResponse;
        /**
         * Set false only by release; once false, getResponse no longer blocks.
         */
        private boolean mRunning = true;

        @Override
        public synchronized Object getResponse(long timeout) {
            // The deadline is on nanoTime, so wake-ups with no reply resume waiting only for the
            // time left; a 3000 ms timeout is 3,000,000,000 ns.
            long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeout);
            long left;
            while (mResponse == null && mRunning && (left = deadline - System.nanoTime()) > 0) {
                try {
                    TimeUnit.NANOSECONDS.timedWait(this, left);
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag set and returns whatever the slot holds, usually
                    // null.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            // Taking the reply empties the slot so it cannot answer a later request.
            R response = mResponse;
            mResponse = null;
            return response;
        }

        @Override
        public synchronized void putResponse(R newValue) {
            mResponse = newValue;
            notifyAll();
        }

        @Override
        public synchronized void notifyRunningReceive(boolean flag) {
            mRunning = flag;
            notifyAll();
        }
    }
}
