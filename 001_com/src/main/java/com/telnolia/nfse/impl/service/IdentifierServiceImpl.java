/*
 * A Spring service that decides routing by checking the injected application context on every
 * call. Adding or removing a consumer bean therefore changes the answer with no other change.
 */
package com.telnolia.nfse.impl.service;

import com.evbenix.sped.model.Entry;
import com.evbenix.sped.model.status.QueueMessageType;
import com.telnolia.nfse.api.consumer.CancelInvoiceConsumer;
import com.telnolia.nfse.api.consumer.IssueInvoiceConsumer;
import com.telnolia.nfse.api.service.IdentifierService;

import java.util.EnumSet;
import java.util.Set;

import javax.inject.Inject;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

/**
 * An entry goes to the map when the Spring context holds a consumer for its kind (issue or
 * cancellation); without one, every entry takes the local parsing path.
 */
@Service
public class IdentifierServiceImpl implements IdentifierService {

	/**
	 * Only these three message types count as cancellations. Every other type is looked up as an
	 * issue.
	 */
	private static final Set<QueueMessageType> CANCELAMENTOS = EnumSet.of(QueueMessageType.MSG_TYPE_NFSE_CANCEL,
			QueueMessageType.MSG_TYPE_NFSE_CANCEL_TELNOLIA, QueueMessageType.MSG_TYPE_NFSE_CANCEL_TOTVS);

	@Inject
	private ApplicationContext context;

	@Override
	public boolean routeToMap(Entry entry) {
		Class<?> consumer = CANCELAMENTOS.contains(QueueMessageType.get(entry.getType())) ? CancelInvoiceConsumer.class
				: IssueInvoiceConsumer.class;
		// Counts bean names of the consumer type, so several matching beans still give true. The
		// bean itself is not fetched here.
		return context.getBeanNamesForType(consumer).length > 0;
	}
}
