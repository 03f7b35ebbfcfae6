/*
 * Supplies Hilt with app-wide singletons, a Retrofit-built DownloaderApi and a RemoteRepository
 * wrapping it, so every injection point shares one API client.
 */
package com.brasazo.videodownloader

import com.brasazo.videodownloader.ui.fetch.DownloaderApi
import com.brasazo.videodownloader.ui.fetch.RemoteRepository
import com.brasazo.videodownloader.ui.fetch.RemoteRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideDownloaderApi(): DownloaderApi {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(VideoApp.sPrefs?.getString("API_BASE_URL", "https://api.example/").toString())
            .build()
            .create(DownloaderApi::class.java)
    }

    @Provides
    @Singleton
    fun provideRemoteRepository(api: DownloaderApi): RemoteRepository {
        return RemoteRepositoryImpl(api)
    }
}
