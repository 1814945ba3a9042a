/*
 * Builds a DatabaseOpenHelper for each androidx.sqlite configuration it receives, passing the
 * context, name, callback, no-backup-directory flag and data-loss-on-recovery flag through
 * unchanged.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Factory for {@link DatabaseOpenHelper}.
 */
class OpenHelperFactory : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
            DatabaseOpenHelper(
                    configuration.context, configuration.name,
                    configuration.callback, configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery)

}
