/*
 * Picks the worker implementation for a workflow by its process type and gets it from the Spring
 * bean factory, passing the workflow as a constructor argument. Some process types share one
 * worker, and process types without a mapping produce null rather than an exception.
 */
package com.telnolia.nfse.impl.worker;

import com.telnolia.nfse.api.worker.CancelInvoiceWorkflowWorker;
import com.telnolia.nfse.api.worker.LotReceptionWorkflowWorker;
import com.telnolia.nfse.api.worker.LotSituationWorkflowWorker;
import com.telnolia.nfse.api.worker.LotVerificationWorkflowWorker;
import com.telnolia.nfse.api.worker.SendToEdiWorkflowWorker;
import com.telnolia.nfse.api.worker.SendToNgProxyWorkflowWorker;
import com.telnolia.nfse.api.worker.SynchronizeInvoiceWorkflowWorker;
import com.telnolia.nfse.api.worker.WorkflowWorker;
import com.telnolia.nfse.api.worker.WorkflowWorkerFactory;
import com.telnolia.sped.model.to.WorkflowTO;

import javax.inject.Inject;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.stereotype.Component;

/**
 * Factory responsavel por criar os Workers de acordo com o workflow recebido
 * 
 *
 */
@Component
public class WorkflowWorkerFactoryImpl implements WorkflowWorkerFactory {

    /**
     * BEAN FACTORY
     */
    @Inject
    private BeanFactory beanFactory;    

    /**
     * GET WORKFLOW WORKER
     */
    @Override
    public WorkflowWorker getWorkflowWorker(WorkflowTO workflow) {
        
        // A null workflow is rejected here, before the switch reads its process.
        if (workflow == null) {
            throw new IllegalArgumentException("Workflow nao pode ser nulo!");
        }
        WorkflowWorker worker;
        switch (workflow.getProcess()) {
            case LOT_RECEPTION:
                // getBean(Class, args) passes the workflow as a constructor argument. For a
                // prototype-scoped bean such as SendToNgProxyWorkflowWorkerImpl, each call creates
                // a new instance bound to this workflow.
                worker = (WorkflowWorker) beanFactory.getBean(LotReceptionWorkflowWorker.class, workflow);
                break;
            case DOCUMENT_CANCEL:
                worker = (WorkflowWorker) beanFactory.getBean(CancelInvoiceWorkflowWorker.class, workflow);
                break;
            case DOCUMENT_SYNC:
            // Manual and automatic sync fall through to the same synchronizing worker.
            case AUTOMATIC_DOCUMENT_SYNC:
                worker = (WorkflowWorker) beanFactory.getBean(SynchronizeInvoiceWorkflowWorker.class, workflow);
                break;
            case ERP_RETURN:
            // ERP_RETURN reuses the lot-situation worker.
            case LOT_SITUATION:
                worker = (WorkflowWorker) beanFactory.getBean(LotSituationWorkflowWorker.class, workflow);
                break;
            case LOT_VERIFICATION:
                worker = (WorkflowWorker) beanFactory.getBean(LotVerificationWorkflowWorker.class, workflow);
                break;
            case SEND_TO_EDI:
                worker = (WorkflowWorker) beanFactory.getBean(SendToEdiWorkflowWorker.class, workflow);
                break;
            case SEND_TO_NGPROXY:
                worker = (WorkflowWorker) beanFactory.getBean(SendToNgProxyWorkflowWorker.class, workflow);
                break;
            default:
                // Process types with no case here return null, so callers must check for null
                // before using the worker.
                worker = null;
                break;
        }
        return worker;
    }
}
