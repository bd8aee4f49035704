package com.sybetor.electrombile.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.di.component.CoreServiceComponentImpl;
import com.sybetor.electrombile.enums.RemoteCommand;
import com.sybetor.electrombile.h.event.payload.CommandAckEvent;
import com.sybetor.electrombile.h.event.payload.CommandReplyEvent;
import com.sybetor.electrombile.map.offline.OfflineMapManager;
import com.sybetor.electrombile.model.bean.BirdTcpCmdEntity;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.TcpCommandContract;
import com.sybetor.electrombile.service.binder.CoreBinder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.Lazy;
import io.reactivex.disposables.Disposable;

/**
 * 核心服务：started once the user is signed in (AppKitImpl.startCoreService) and bound by the
 * screens that send device commands or download offline maps. Commands go through the Bird
 * command sender; their outcome is posted on the default EventBus, the acknowledgement as a
 * {@link CommandAckEvent} and the end as a sticky {@link CommandReplyEvent}.
 */
public class CoreService extends Service implements TcpCommandContract.TcpCommandCallback {

    @Inject
    @Named("Bird")
    Lazy<TcpCommandContract<BirdTcpCmdEntity>> birdSender;
    @Inject
    @Named("RxDelayTask")
    Lazy<ScheduledTaskContract<Disposable>> delayTaskRunner;

    /**
     * Names of the commands sent and not yet ended. Only touched on the main thread.
     */
    private final Set<String> pendingCommands = new HashSet<>();

    private final CoreBinder binder = new CoreBinder(this);

    /**
     * Binds the caller to the service, creating it if needed; the binder arrives in
     * onServiceConnected and implements PendingCommands and DeviceCommandApi.
     */
    public static void bind(@NonNull Context context, @NonNull ServiceConnection connection) {
        context.bindService(new Intent(context, CoreService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CoreServiceComponentImpl.builder().inject(this);
        // Offline map state callbacks reach the listeners only once the map SDK is initialised.
        OfflineMapManager.getInstance().init();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start after the app was left (exitApplication destroys the manager) while this
        // service ran on sets the manager up again.
        OfflineMapManager.getInstance().init();
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        pendingCommands.clear();
        super.onDestroy();
    }

    public Set<String> getPendingCommands() {
        return pendingCommands;
    }

    public void sendCommand(@NonNull String serialNumber, @NonNull String authCode, @NonNull RemoteCommand command) {
        final String name = command.name();
        final BirdTcpCmdEntity entity = command.buildCommand();
        if (entity == null) {
            // INVALID has nothing to send; it is refused at once.
            EventBus.getDefault().post(new CommandAckEvent(name, false, command.label));
            return;
        }
        pendingCommands.add(name);
        birdSender.get().sendCommand(serialNumber, authCode, entity, name, this);
    }

    /**
     * The server took the command (sent) or refused it; a refused command is over.
     */
    @Override
    public void onCommandAccepted(boolean sent, String commandName, String message) {
        if (!sent) {
            pendingCommands.remove(commandName);
        }
        EventBus.getDefault().post(new CommandAckEvent(commandName, sent, message));
    }

    /**
     * The command has ended: completed by the device, or no reply within the polling time.
     */
    @Override
    public void onDeviceReply(boolean completed, String commandName, String message) {
        pendingCommands.remove(commandName);
        EventBus.getDefault().postSticky(new CommandReplyEvent(commandName, completed, message));
    }
}
