package com.evbenix.sped.model.to;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;

/**
 * Parâmetros específicos de entrada do Emitente para captura de CT-e.
 * @category database persistent classes
 */
@Inheritance
@Entity
@DiscriminatorValue("CTe")
public class ParametroEmitenteEntradaCTeTO extends ParametroEmitenteEntradaTO {

	private static final long serialVersionUID = 7269007756301331292L;

}
