package app.abtest;

import com.module.horoscope.net.starparty.bean.UploadPhotoResult;

/**
 * Receives the photo upload's answer: the CDN url of the uploaded photo.
 */
public abstract class PhotoUploadCallback extends AiUploadCallback<UploadPhotoResult> {
}
