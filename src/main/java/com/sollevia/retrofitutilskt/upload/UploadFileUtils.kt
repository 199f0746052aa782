/*
 * Turns a comma-separated list of file paths into OkHttp multipart parts, each built by uploadFile
 * under the form key files, with the file's own name as the part's filename.
 */
package com.sollevia.retrofitutilskt.upload

import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadFileUtils{

    companion object {
        fun uploadFiles(imagePath: String): List<MultipartBody.Part> {
            val parts = ArrayList<MultipartBody.Part>()
            // Trailing empty pieces are dropped, so "a.jpg,b.jpg," gives two parts and an empty
            // string gives an empty list, while an empty piece between commas stays and becomes a
            // part.
            val imagePathArray = imagePath.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (imagePathArray.size == 1) {
                parts.add(uploadFile("files",imagePathArray[0]))
            } else {
                for (image in imagePathArray) {
                    parts.add(uploadFile("files", image))
                }
            }
            return parts
        }

        fun uploadFile(keyName: String,filePath: String): MultipartBody.Part {
            // create RequestBody instance from file
            val file = File(filePath)
            // The body wraps the File with media type multipart/form-data; the file's existence is
            // not checked here.
            val uploadFileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            // MultipartBody.Part is used to send also the actual file name
            return MultipartBody.Part.createFormData(keyName, file.name, uploadFileRequestBody)
        }
    }

}
