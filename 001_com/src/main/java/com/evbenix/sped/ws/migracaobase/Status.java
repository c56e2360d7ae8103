/*
 * Web form of the migration status. The model's Map<String, String> goes out as a MapStatus
 * holding a list of key/value Entry objects, which is the shape JAXB can marshal.
 * MigracaoBaseWSImpl.getStatus builds one Entry per map entry.
 */
package com.evbenix.sped.ws.migracaobase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de status complex type.
 * The state of a database export or import: a map from step to its situation, sent as a list of
 * key/value entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "status", propOrder = { "mapStatus" })
public class Status {

	protected Status.MapStatus mapStatus;

	public Status.MapStatus getMapStatus() {
		return mapStatus;
	}

	public void setMapStatus(Status.MapStatus value) {
		this.mapStatus = value;
	}

	// Wrapper that lets the map travel as a repeated entry element.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "entry" })
	public static class MapStatus {

		protected List<Status.MapStatus.Entry> entry;

		// The list is created on first access, so this getter never returns null. Callers fill the
		// map by adding to the returned list, because there is no setter.
		public List<Status.MapStatus.Entry> getEntry() {
			if (entry == null) {
				entry = new ArrayList<Status.MapStatus.Entry>();
			}
			return this.entry;
		}

		// A single map pair. Duplicate keys are not checked here; each pair simply becomes its own
		// entry.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "key", "value" })
		public static class Entry {

			protected String key;

			protected String value;

			public String getKey() {
				return key;
			}

			public void setKey(String value) {
				this.key = value;
			}

			public String getValue() {
				return value;
			}

			public void setValue(String value) {
				this.value = value;
			}

		}

	}

}
