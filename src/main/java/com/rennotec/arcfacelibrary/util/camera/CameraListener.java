package com.rennotec.arcfacelibrary.util.camera;

import android.hardware.Camera;

/**
 * 相机监听器
 */
public interface CameraListener {

    /**
     * 相机打开时的回调
     *
     * @param camera            相机
     * @param cameraId          相机ID
     * @param displayOrientation 相机的显示方向
     * @param isMirror          镜像
     */
    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    /**
     * 预览数据回调
     *
     * @param nv21 原相机的预览数据
     * @param camera 相机
     */
    void onPreview(byte[] nv21, Camera camera);

    /**
     * 相机关闭时的回调
     */
    void onCameraClosed();

    /**
     * 相机发生错误时回调
     *
     * @param e 相应的异常信息
     */
    void onCameraError(Exception e);

    /**
     * 相机配置发生变化
     * @param cameraID 相机ID
     * @param displayOrientation 相机的显示方向
     */
    void onCameraConfigurationChanged(int cameraID, int displayOrientation);

}
