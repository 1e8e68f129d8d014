/*
 * Supplies the app-wide folder for recordings as a singleton File. The folder is a fixed subfolder
 * under the external music directory, or under internal storage when that directory is null.
 * ExportFileDirectory is a qualifier for telling such File bindings apart.
 */
package audio.recorder.di

import android.content.Context
import android.os.Environment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
  @Provides
  @Singleton
  fun provideExportDirectory(@ApplicationContext context: Context): File {
    val cacheDir =
      context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: context.filesDir
    val root = File(cacheDir, "Secret Voice Recorder")
    // mkdirs can fail silently; the File is returned whether or not the folder exists.
    if (!root.exists()) {
      root.mkdirs()
    }
    return root
  }

  @Qualifier
  @Retention(AnnotationRetention.BINARY)
  annotation class ExportFileDirectory
}
