/*
 * Any Spring bean of this type makes IdentifierServiceImpl route non-cancellation entries here.
 * process may throw any exception.
 */
package com.telnolia.nfse.api.consumer;

import com.evbenix.sped.model.Entry;

/**
 * Takes over an issue entry routed to the map (IdentifierService.routeToMap) instead of the local
 * parsing path.
 */
public interface IssueInvoiceConsumer {

	void process(Entry entry) throws Exception;
}
