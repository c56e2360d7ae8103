/*
 * Declares no members beyond those inherited from WorkflowWorker, serving only as a distinct named
 * subtype.
 */
package com.telnolia.nfse.api.worker;

public interface SendToNgProxyWorkflowWorker extends WorkflowWorker {

}
