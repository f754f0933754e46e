/*
 * Builds the HTTP stack for the backend: an OkHttp client with a logging interceptor and a header
 * interceptor, a Retrofit instance using the injected Gson, the IService it generates, and the
 * singleton Api wrapping them. Only Api is @Singleton, so the other providers may run again for
 * each injection. Api still captures one IService, client and SafeCaller for the whole component.
 */
package com.jalrolin.kampanya.di

import android.content.SharedPreferences
import com.jalrolin.kampanya.network.Api
import com.jalrolin.kampanya.network.IService
import com.jalrolin.kampanya.network.SafeCaller
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import dagger.Module
import dagger.Provides
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    /**
     * The URL is read from a system property, with a fallback. Retrofit requires the base URL to
     * end with a slash, and relative endpoint paths resolve against it.
     */
    private val baseURL = System.getProperty("kampanya.backend.url", "https://catalog-backend.example/api/")

    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        // BODY level logs headers and full request and response bodies.
        return HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    }

    @Provides
    fun provideCustomInterceptor(sharedPreferences: SharedPreferences): Interceptor {
        return object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                // header replaces any existing Content-Type, while addHeader below appends a
                // header. The method and body of the original request are kept unchanged.
                val requestBuilder = original.newBuilder()
                    .header("Content-Type", "application/json")
                    .method(original.method, original.body)

                // The token is read on every request, so one saved after the client is built
                // applies from the next call on. With no token stored, requests go out without
                // Authorization.
                val token = sharedPreferences.getString("authToken", null)
                if (token != null) {
                    requestBuilder.addHeader("Authorization", "Bearer $token")
                }

                val originalResponse = chain.proceed(requestBuilder.build())
                // 400 and 401 responses that carry a body are passed on as 200

                if (originalResponse.body != null && originalResponse.body!!.contentLength() > 0) {
                    if (originalResponse.code == 400 || originalResponse.code == 401) {
                        return originalResponse.newBuilder().code(200).build()

                    }
                }

                return originalResponse
            }
        }
    }

    @Provides
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        interceptor: Interceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(interceptor)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .connectTimeout(5, TimeUnit.MINUTES)
            .callTimeout(5, TimeUnit.MINUTES)
            .build()
    }

    @Provides
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(okHttpClient)
            .baseUrl(baseURL)
            .build()
    }

    @Provides
    fun provideService(retrofit: Retrofit): IService = retrofit.create(IService::class.java)

    @Provides
    fun provideCaller(): SafeCaller {
        return SafeCaller()
    }

    @Provides
    @Singleton
    fun provideAPI(
        service: IService,
        safeCaller: SafeCaller,
        sharedPreferences: SharedPreferences
    ): Api {
        return Api(service, safeCaller, sharedPreferences)
    }
}
