package com.rennotec.arcfacelibrary.util.face;

import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.LivenessInfo;

/**
 * Results are reported per face ID, so callbacks for different faces may arrive interleaved.
 */
public interface FaceListener {
    /**
     * 请求活体检测结果的回调
     * @param livenessInfo
     * @param faceID 人脸ID
     * @param errCode
     */
    void onFaceLivenessInfoGet(LivenessInfo livenessInfo, Integer faceID, Integer errCode);

    /**
     * 请求人脸特征结果的回调
     * @param imageNV21
     * @param faceResult
     * @param ftFaceFeature
     * @param requestId 人脸ID
     * @param errCode
     */
    void onFaceFeatureInfoGet(byte[] imageNV21, FaceInfo faceResult,
                              FaceFeature ftFaceFeature, Integer requestId, Integer errCode);

    /**
     * 处理过程中发生错误时的回调
     * @param e 相应的异常信息
     */
    void onFail(Exception e);
}
