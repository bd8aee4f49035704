/*
 * Wires the TCP command sender and the delayed-task runner into CoreService. The builder takes no
 * modules from outside, so builder() both creates and builds the component with a default
 * RetrofitApiModule and CommonModule. The API provider is created first because the TCP repository
 * factory takes it as a dependency. Both of these are cached through DoubleCheck, while the
 * delay-task factory is kept without that wrapper.
 */
package com.sybetor.electrombile.di.component;

import com.sybetor.electrombile.api.service.BirdApi;
import com.sybetor.electrombile.di.ApiNoticeFactory;
import com.sybetor.electrombile.di.BirdRepositoryFactory;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.model.bean.BirdTcpCmdEntity;
import com.sybetor.electrombile.model.contract.TcpCommandContract;
import com.sybetor.electrombile.service.CoreService;
import com.sybetor.electrombile.service.CoreServiceMembersInjector;

import javax.inject.Provider;

public final class CoreServiceComponentImpl implements CoreServiceComponent {

    private Provider<TcpCommandContract<BirdTcpCmdEntity>> tcpRepository;
    private RxDelayTaskFactory                   serviceModule;
    private Provider<BirdApi>                           apiServiceProvider;

    private CoreServiceComponentImpl(CoreServiceComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Returns a finished component rather than a builder; each call makes a new component whose
     * providers cache values separately from any other component.
     */
    public static CoreServiceComponent builder() {
        return new CoreServiceComponentBuilder().build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreServiceComponentBuilder builder) {
        // Must be assigned before tcpRepository, because BirdRepositoryFactory receives this
        // provider; swapping the two lines would pass it null.
        this.apiServiceProvider = dagger.internal.DoubleCheck.provider(ApiNoticeFactory.create(builder.retrofitApiModule));
        this.tcpRepository = dagger.internal.DoubleCheck.provider(BirdRepositoryFactory.create(builder.commonModule, apiServiceProvider));
        this.serviceModule = RxDelayTaskFactory.create(builder.commonModule);
    }

    @SuppressWarnings("unchecked")
    private CoreService injectService(CoreService coreService) {
        // Wrapped as a Lazy, so the repository and the API behind it are built only when
        // CoreService first uses the sender.
        CoreServiceMembersInjector.injectBirdSender(coreService, dagger.internal.DoubleCheck.lazy(tcpRepository));
        CoreServiceMembersInjector.injectDelayTaskRunner(coreService, dagger.internal.DoubleCheck.lazy(serviceModule));
        return coreService;
    }


    @Override
    public void inject(CoreService service) {
        injectService(service);
    }

    public static final class CoreServiceComponentBuilder {
        private RetrofitApiModule retrofitApiModule;

        private CommonModule commonModule;

        private CoreServiceComponentBuilder() {
        }

        public CoreServiceComponent build() {
            if (retrofitApiModule == null) {
                this.retrofitApiModule = new RetrofitApiModule();
            }
            if (commonModule == null) {
                this.commonModule = new CommonModule();
            }
            return new CoreServiceComponentImpl(this);
        }
    }
}
