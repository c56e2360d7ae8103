package com.evbenix.sped.model.to;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;

/**
 * Parâmetros específicos de entrada do Emitente para captura de NF-e.
 * 
 * @category database persistent classes
 */
@Inheritance
@Entity
@DiscriminatorValue("NFe")
public class ParametroEmitenteEntradaNFeTO extends ParametroEmitenteEntradaTO {

	/**
	 * With the single-table default, rows whose discriminator holds "NFe" load as this type. It
	 * adds no columns of its own.
	 */
	private static final long serialVersionUID = -5090897302758002812L;

}
