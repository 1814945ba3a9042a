/*
 * Answers permission and package questions for a stored Context, mostly by delegating to its
 * PackageManager; NameNotFoundException for unknown packages reaches the caller.
 * isCallerInstantApp and isPackageOwnedByUid deal with the caller of the current Binder
 * transaction, or with this process itself, and take API-level-dependent paths.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import compat.ApiLevel;
import pool.Pair;

public class PermissionHelper
{
    final protected Context context;

    public PermissionHelper ( Context context )
    {
        this.context = context;
    }

    /**
     * Checks the permission for the current IPC caller, or for this process when no call is in
     * progress, returning PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public int checkCallingPermission ( String name )
    {
        return this.context.checkCallingOrSelfPermission( name );
    }

    @ResultIgnorabilityUnspecified
    public int checkPackagePermission ( String name , String packageName )
    {
        return this.context.getPackageManager().checkPermission( name , packageName );
    }

    @ResultIgnorabilityUnspecified
    public ApplicationInfo getApplicationInfo2 ( String packageName , int flags ) throws PackageManager.NameNotFoundException
    {
        return this.context.getPackageManager().getApplicationInfo( packageName , flags );
    }

    public CharSequence getApplicationLabel2 ( String packageName ) throws PackageManager.NameNotFoundException
    {
        return ( this.context.getPackageManager().getApplicationLabel(
                this.context.getPackageManager().getApplicationInfo( packageName , 0 ) ) );
    }

    /**
     * Looks up ApplicationInfo once and uses it for both the label and the icon.
     */
    @ResultIgnorabilityUnspecified
    public Pair < CharSequence , Drawable > getApplicationLabelAndIcon ( String packageName ) throws PackageManager.NameNotFoundException
    {
        var info = this.context.getPackageManager().getApplicationInfo( packageName , 0 );
        return ( Pair.create(
                this.context.getPackageManager().getApplicationLabel( info ) ,
                this.context.getPackageManager().getApplicationIcon( info ) ) );
    }

    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo2 ( String packageName , int flags ) throws PackageManager.NameNotFoundException
    {
        return this.context.getPackageManager().getPackageInfo( packageName , flags );
    }

    /**
     * When the calling uid is this app's own uid, the check is delegated to InstantAppChecker for
     * this context. For another caller, Oreo and later map the uid to a package name and ask
     * PackageManager. Older releases, or a uid with no name, report false.
     */
    public boolean isCallerInstantApp ()
    {
        if ( Binder.getCallingUid() == android.os.Process.myUid() ) {
            return ( InstantAppChecker.isInstantApp( this.context ) );
        }
        else {
            if ( ApiLevel.isAtLeastOreo() ) {
                String callingPackage = this.context.getPackageManager().getNameForUid( Binder.getCallingUid() );
                if ( callingPackage != null ) {
                    return ( this.context.getPackageManager().isInstantApp( callingPackage ) );
                }
            }
        }
        return ( false );
    }

    /**
     * From KitKat on, AppOpsManager.checkPackage throws SecurityException when the package does
     * not belong to the uid, which maps to false; a missing service throws NullPointerException to
     * the caller. Older releases scan the uid's packages for an exact name match, and a null
     * package name or package list gives false.
     */
    @TargetApi ( 19 )
    public final boolean isPackageOwnedByUid ( final int calleeUid , final String calleePkg )
    {
        if ( ApiLevel.isAtLeastKitKat() ) {
            try {
                final var mgr = ( android.app.AppOpsManager ) this.context.getSystemService( Context.APP_OPS_SERVICE );
                if ( mgr == null ) {
                    throw new NullPointerException( "context.getSystemService(Context.APP_OPS_SERVICE) is null" );
                }
                mgr.checkPackage( calleeUid , calleePkg );
                return ( true );
            }
            catch ( final SecurityException e ) {
                return ( false );
            }
        }

        var _pkgs = this.context.getPackageManager().getPackagesForUid( calleeUid );

        if ( calleePkg != null && _pkgs != null ) {
            for ( int i = 0 ; i < _pkgs.length ; i++ ) {
                if ( calleePkg.equals( _pkgs[ i ] ) ) {
                    return ( true );
                }
            }
        }
        return ( false );
    }
}
