/*
 * Implemented by IdentifierServiceImpl, which answers from the consumer beans present in the
 * Spring context.
 */
package com.telnolia.nfse.api.service;

import com.evbenix.sped.model.Entry;

/**
 * Decides whether an issue or cancellation entry goes to the map's consumer.
 */
public interface IdentifierService {

	boolean routeToMap(Entry entry);
}
