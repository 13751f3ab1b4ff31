/*
 * Uploads one file as a suspending multipart POST and returns the raw Response with no body type.
 */
package com.zaldarix.android.api

import com.zaldarix.android.api.enums.FileBucketDao
import com.zaldarix.android.api.enums.FileBucketFolderDao
import java.util.UUID
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface FileApi {
    /**
     * Retrofit turns each path argument into text, including the two enums and the UUID, to build
     * the company, bucket, folder and id segments.
     */
    @POST("{companyId}/{bucket}/{bucketFolder}/{uuid}")
    @Multipart
    suspend fun uploadFile(
        @Path("companyId") companyId: Int,
        @Path("bucket") bucket: FileBucketDao,
        @Path("bucketFolder") bucketFolder: FileBucketFolderDao,
        @Path("uuid") uuid: UUID,
        @Part file: MultipartBody.Part,
    ): Response<Unit>
}
