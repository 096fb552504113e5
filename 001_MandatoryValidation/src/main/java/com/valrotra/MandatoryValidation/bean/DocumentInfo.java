package com.valrotra.MandatoryValidation.bean;

/**
 * The documentInfo object of the xBRL-JSON input. It is read so that the reader moves past it;
 * none of its members is used.
 */
public class DocumentInfo {

}
