/*
 * Any Spring bean of this type makes IdentifierServiceImpl route cancellation entries here.
 * process may throw any exception.
 */
package com.telnolia.nfse.api.consumer;

import com.evbenix.sped.model.Entry;

/**
 * Takes over a cancellation entry routed to the map (IdentifierService.routeToMap) instead of the
 * local parsing path.
 */
public interface CancelInvoiceConsumer {

	void process(Entry entry) throws Exception;
}
