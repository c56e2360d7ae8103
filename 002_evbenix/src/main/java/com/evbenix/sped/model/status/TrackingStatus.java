/*
 * Lists four billing-tracking states, each pairing an Integer code with a Portuguese display
 * description.
 */
package com.evbenix.sped.model.status;

public enum TrackingStatus {

	NAO_BILHETAR(1, "Não Bilhetar"),
	BILHETAR(2, "Bilhetar"),
	BILHETADO(3, "Bilhetado"),
	EM_BILHETAGEM(4, "Em Bilhetagem");

	private String description;
	private Integer status;
	
	TrackingStatus(Integer code, String description) {
		this.description = description;
		this.status = code;
	}

	public String getDescription() {
		return description;
	}

	public Integer getStatus() {
		return status;
	}
	
	/**
	 * Unlike the other lookups, an unknown code throws IllegalArgumentException instead of
	 * returning null. A null argument fails with a NullPointerException when the switch unboxes
	 * it.
	 */
	public static TrackingStatus getTrackingStatus(Integer status) {

		switch (status) {
		case 1:
			return NAO_BILHETAR;
		case 2:
			return BILHETAR;
		case 3:
			return BILHETADO;
		case 4:
			return EM_BILHETAGEM;
		default:
			throw new IllegalArgumentException("Não foi encontrado um tipo de evento para o código: " + status);
		}
	}
}
