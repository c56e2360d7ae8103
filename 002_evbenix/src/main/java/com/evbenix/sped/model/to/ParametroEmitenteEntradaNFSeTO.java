package com.evbenix.sped.model.to;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;

/**
 * Parâmetros específicos de entrada do Emitente para captura de NFS-e.
 * @category database persistent classes
 */
@Inheritance
@Entity
@DiscriminatorValue("NFSe")
public class ParametroEmitenteEntradaNFSeTO extends ParametroEmitenteEntradaTO {

	/**
	 * With the single-table default, rows whose discriminator holds "NFSe" load as this type. It
	 * adds no columns of its own.
	 */
	private static final long serialVersionUID = 2383573677847600173L;

}
